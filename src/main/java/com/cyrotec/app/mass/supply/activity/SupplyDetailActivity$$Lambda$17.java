/*
 * Shared stateless Action1 that casts each value to Throwable and hands it to
 * SupplyDetailActivity.access$6000 with no activity attached; getInstance returns the single
 * class-load instance.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final class SupplyDetailActivity$$Lambda$17 implements Action1 {
    private static final SupplyDetailActivity$$Lambda$17 instance;

    static {
        instance = new SupplyDetailActivity$$Lambda$17();
    }

    private SupplyDetailActivity$$Lambda$17() {
    }

    @Override
    public void call(Object object) {
        SupplyDetailActivity.access$6000((Throwable)object);
    }

    public static Action1 getInstance() {
        return instance;
    }
}
