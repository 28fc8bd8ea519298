package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.plugin.common.YmtPluginActivity;

import rx.Observable;

/**
 * Stand-in for the host's Rx request client: the same client as API, as an Observable. A client
 * bound to a screen or view closes that one's progress dialog when the answer or the failure arrives.
 */
public class RxAPI {
    private final Object owner;

    public RxAPI() {
        this(null);
    }

    public RxAPI(Object owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    private static <T extends IAPIResponse> Observable<T> call(IAPIRequest<T> request) {
        return Observable.fromCallable(() -> (T) API.execute(request, null, API.responseClass(request.getClass(), null)));
    }

    public <T extends IAPIResponse> Observable<T> fetch(IAPIRequest<T> request) {
        if (!(owner instanceof YmtPluginActivity)) return call(request);
        YmtPluginActivity screen = (YmtPluginActivity) owner;
        return call(request).doOnTerminate(() -> screen.runOnUiThread(screen::dismissProgressDialog));
    }

    public static <T extends IAPIResponse> Observable<T> fetch(IAPIRequest<T> request, Object view) {
        return new RxAPI(view).fetch(request);
    }

    public <T extends IAPIResponse> Observable<T> fetchOverCache(IAPIRequest<T> request) {
        return fetch(request);
    }
}
