package com.cyrotec.app.fetchers.api;

/** Stand-in for the host's response listener: the response, or null and the failure. */
public interface IResponseListener<T> {
    void onResponse(T response, Throwable error);
}
