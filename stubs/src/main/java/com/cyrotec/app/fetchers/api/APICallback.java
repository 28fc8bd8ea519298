// Stand-in for the host's single-result request callback: delivered through the same client, as onSuccess or onError.
package com.cyrotec.app.fetchers.api;

import org.apache.http.Header;

public class APICallback<T extends IAPIResponse> extends com.cyrotec.app.mass.pluginConnector.APICallback<T> {
    @Override
    public void completedResponse(IAPIRequest request, T response) {
        onSuccess(response);
    }

    @Override
    public void failedResponse(int status, String content, Header[] headers) {
        onError(new APIError(status, content));
    }

    public void onSuccess(T response) {
    }

    public void onError(APIError error) {
        onError((Throwable) error);
    }

    public void onError(Throwable error) {
    }
}
