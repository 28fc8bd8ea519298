/*
 * Shared stateless Action1 that casts each value to UserInfoApi.CallResultResponse and passes it
 * to SupplyDetailActivity.access$4600; getInstance always returns the one instance created when
 * the class loads.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.plugin.common.api.UserInfoApi;

import rx.functions.Action1;

final class SupplyDetailActivity$$Lambda$2 implements Action1 {
    private static final SupplyDetailActivity$$Lambda$2 instance;

    static {
        instance = new SupplyDetailActivity$$Lambda$2();
    }

    private SupplyDetailActivity$$Lambda$2() {
    }

    @Override
    public void call(Object object) {
        SupplyDetailActivity.access$4600((UserInfoApi.CallResultResponse)object);
    }

    public static Action1 getInstance() {
        return instance;
    }
}
