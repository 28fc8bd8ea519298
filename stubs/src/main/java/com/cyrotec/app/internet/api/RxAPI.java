// Stand-in for the host's older Rx request client: the same client as plugin.common.util.RxAPI.
package com.cyrotec.app.internet.api;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;

import rx.Observable;

public class RxAPI {
    public static <T extends IAPIResponse> Observable<T> fetch(IAPIRequest<T> request, Object tag) {
        return com.cyrotec.app.plugin.common.util.RxAPI.fetch(request);
    }
}
