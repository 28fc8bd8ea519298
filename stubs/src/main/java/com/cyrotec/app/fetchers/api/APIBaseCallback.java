package com.cyrotec.app.fetchers.api;

/** Stand-in for the host's request callback with the sent request, run on the main thread. */
public abstract class APIBaseCallback<R extends IAPIResponse, Q> {
    public abstract void callback(APIBaseRequest<Q, R> request, R response);

    public void onError(APIError error) {
    }
}
