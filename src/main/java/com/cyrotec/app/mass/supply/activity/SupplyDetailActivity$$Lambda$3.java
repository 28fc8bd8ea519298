/*
 * Shared stateless Action1 passing each value, cast to Throwable, to
 * SupplyDetailActivity.access$4700; no activity is captured, so getInstance returns one instance
 * built at class load.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final class SupplyDetailActivity$$Lambda$3 implements Action1 {
    private static final SupplyDetailActivity$$Lambda$3 instance;

    static {
        instance = new SupplyDetailActivity$$Lambda$3();
    }

    private SupplyDetailActivity$$Lambda$3() {
    }

    @Override
    public void call(Object object) {
        SupplyDetailActivity.access$4700((Throwable)object);
    }

    public static Action1 getInstance() {
        return instance;
    }
}
