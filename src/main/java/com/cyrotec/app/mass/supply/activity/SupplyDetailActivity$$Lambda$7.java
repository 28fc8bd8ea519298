/*
 * Action1 bound to one SupplyDetailActivity that casts each value to String and forwards it with
 * the activity to SupplyDetailActivity.access$5100; lambdaFactory$ builds a new instance per call.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final class SupplyDetailActivity$$Lambda$7 implements Action1 {
    private final SupplyDetailActivity arg$1;

    private SupplyDetailActivity$$Lambda$7(SupplyDetailActivity supplyDetailActivity) {
        this.arg$1 = supplyDetailActivity;
    }

    public static Action1 lambdaFactory$(SupplyDetailActivity supplyDetailActivity) {
        return new SupplyDetailActivity$$Lambda$7(supplyDetailActivity);
    }

    @Override
    public void call(Object object) {
        SupplyDetailActivity.access$5100(this.arg$1, (String)object);
    }
}
