package com.cyrotec.app.fetchers.api;

import com.cyrotec.app.util.ToastUtil;

/**
 * Stand-in for the host's simple callback, run on the main thread: onSuccess and callback get every
 * answer; by default an answer with an error status then goes to onError(status, msg), others to
 * onSuc; a failed transport goes to onError(APIError); onFinish runs last.
 */
public class APICallback<T extends IAPIResponse> {
    public void onSuccess(T response) {
        callback(response);
        if (response.isStatusError()) {
            com.cyrotec.app.mass.pluginConnector.YmtResponse r = response instanceof com.cyrotec.app.mass.pluginConnector.YmtResponse ? (com.cyrotec.app.mass.pluginConnector.YmtResponse) response : null;
            onError(r == null ? -1 : r.status, r == null ? null : r.msg);
        } else {
            onSuc(response);
        }
    }

    public void onSuc(T response) {
    }

    public void callback(T response) {
    }

    public boolean onError(int code, String msg) {
        if (msg != null && !msg.isEmpty()) ToastUtil.show(msg);
        return true;
    }

    public void onError(APIError error) {
        onError(error.code, error.message);
    }

    public void onFinish() {
    }

    public void onError(Throwable error) {
    }
}
