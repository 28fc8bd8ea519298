/*
 * Action1 bound to one SupplyDetailActivity that passes each Throwable it receives, with that
 * activity, to SupplyDetailActivity.access$5400; an input that is not a Throwable fails with
 * ClassCastException.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final class SupplyDetailActivity$$Lambda$10 implements Action1 {
    private final SupplyDetailActivity arg$1;

    private SupplyDetailActivity$$Lambda$10(SupplyDetailActivity supplyDetailActivity) {
        this.arg$1 = supplyDetailActivity;
    }

    public static Action1 lambdaFactory$(SupplyDetailActivity supplyDetailActivity) {
        return new SupplyDetailActivity$$Lambda$10(supplyDetailActivity);
    }

    @Override
    public void call(Object object) {
        SupplyDetailActivity.access$5400(this.arg$1, (Throwable)object);
    }
}
