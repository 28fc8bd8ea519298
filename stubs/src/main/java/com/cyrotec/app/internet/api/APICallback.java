package com.cyrotec.app.internet.api;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;

import org.apache.http.Header;

/**
 * Stand-in for the host's other request callback, run on the main thread by the same client. The
 * typed completedResponse hands the answer on to the untyped one unless a caller overrides it.
 */
public class APICallback<T> {
    public void completedResponse(IAPIRequest request, T response) {
        completedResponse(request, (IAPIResponse) response);
    }

    public void completedResponse(IAPIRequest request, IAPIResponse response) {
    }

    public void failedResponse(int status, String content, Header[] headers) {
    }
}
