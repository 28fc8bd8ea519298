/*
 * Action1 bound to one SupplyDetailActivity that casts each value to Integer and passes it with
 * the activity to SupplyDetailActivity.access$6200; lambdaFactory$ creates a new instance for each
 * call.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final class SupplyDetailActivity$$Lambda$19 implements Action1 {
    private final SupplyDetailActivity arg$1;

    private SupplyDetailActivity$$Lambda$19(SupplyDetailActivity supplyDetailActivity) {
        this.arg$1 = supplyDetailActivity;
    }

    public static Action1 lambdaFactory$(SupplyDetailActivity supplyDetailActivity) {
        return new SupplyDetailActivity$$Lambda$19(supplyDetailActivity);
    }

    @Override
    public void call(Object object) {
        SupplyDetailActivity.access$6200(this.arg$1, (Integer)object);
    }
}
