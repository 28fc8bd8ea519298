/*
 * Shared stateless Func1 that casts its input to UserInfoApi.CallResultResponse and returns
 * SupplyDetailActivity.access$4500's result for it; getInstance always returns the single instance
 * built in the static initializer.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.plugin.common.api.UserInfoApi;

import rx.functions.Func1;

final class SupplyDetailActivity$$Lambda$1 implements Func1 {
    private static final SupplyDetailActivity$$Lambda$1 instance;

    static {
        instance = new SupplyDetailActivity$$Lambda$1();
    }

    private SupplyDetailActivity$$Lambda$1() {
    }

    @Override
    public Object call(Object object) {
        return SupplyDetailActivity.access$4500((UserInfoApi.CallResultResponse)object);
    }

    public static Func1 getInstance() {
        return instance;
    }
}
