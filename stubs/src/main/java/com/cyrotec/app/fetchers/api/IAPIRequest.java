package com.cyrotec.app.fetchers.api;

/** Stand-in for the host's request contract: a request bean answered by a T. */
public interface IAPIRequest<T extends IAPIResponse> {
}
