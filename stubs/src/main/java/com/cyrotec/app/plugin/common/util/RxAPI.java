package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.API;

import rx.Observable;

/** Stand-in for the host's Rx request client: the same client as API, as an Observable. */
public class RxAPI {
    @SuppressWarnings("unchecked")
    public static <T extends IAPIResponse> Observable<T> fetch(IAPIRequest<T> request) {
        return Observable.fromCallable(() -> (T) API.execute(request, null, API.responseClass(request.getClass(), null)));
    }

    public static <T extends IAPIResponse> Observable<T> fetch(IAPIRequest<T> request, Object view) {
        return fetch(request);
    }

    public <T extends IAPIResponse> Observable<T> fetchOverCache(IAPIRequest<T> request) {
        return fetch(request);
    }
}
