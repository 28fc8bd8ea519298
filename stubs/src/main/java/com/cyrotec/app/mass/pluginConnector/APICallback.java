package com.cyrotec.app.mass.pluginConnector;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;

import org.apache.http.Header;

/** Stand-in for the host's request callback, run on the main thread. */
public class APICallback<T extends IAPIResponse> {
    /**
     * Each success hook runs in turn, and the hooks in this class do nothing.
     */
    public void completedResponse(IAPIRequest request, T response) {
        onSuccess(request, response);
        onResponse(request, response);
        onComplete(request, response);
        a(request, response);
    }

    public void failedResponse(int status, String content, Header[] headers) {
        onFailure(status, content, headers);
        a(status, content, headers);
    }

    public void onSuccess(IAPIRequest request, T response) {
    }

    public void onResponse(IAPIRequest request, T response) {
    }

    public void onFailure(int status, String content, Header[] headers) {
    }

    public void a(IAPIRequest request, T response) {
    }

    public void a(int status, String content, Header[] headers) {
    }

    public void onComplete(IAPIRequest request, T response) {
    }
}
