package com.cyrotec.app.internet.api;

/** Stand-in for the host's other request contract: the same requests as fetchers.api.IAPIRequest. */
public interface IAPIRequest<T> {
}
