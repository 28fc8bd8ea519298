package com.cyrotec.app.internet.api;

/** Stand-in for the host's other response contract: the same responses as fetchers.api.IAPIResponse. */
public interface IAPIResponse extends com.cyrotec.app.fetchers.api.IAPIResponse {
}
