package com.cyrotec.app.fetchers.api;

/** Stand-in for the host's sent request with its answer; successful when the answer arrived. */
public class APIBaseRequest<Q, R> {
    public final Q request;
    public final R response;

    public APIBaseRequest(Q request, R response) {
        this.request = request;
        this.response = response;
    }

    public boolean isSuccessful() {
        return response != null;
    }
}
