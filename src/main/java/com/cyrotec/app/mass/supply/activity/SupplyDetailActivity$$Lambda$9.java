/*
 * Adapts SupplyDetailActivity to an RxJava Action1, so each value the subscribed stream emits is
 * cast to SupplyApi.SupplyRecommendResponse and handed, with the captured activity, to
 * access$5300.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.supply.api.SupplyApi;

import rx.functions.Action1;

final /* synthetic */ class SupplyDetailActivity$$Lambda$9 implements Action1 {
    private final SupplyDetailActivity arg$1;

    private SupplyDetailActivity$$Lambda$9(SupplyDetailActivity supplyDetailActivity) {
        this.arg$1 = supplyDetailActivity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and each call
     * returns a new instance bound to the given activity.
     */
    public static Action1 lambdaFactory$(SupplyDetailActivity supplyDetailActivity) {
        return new SupplyDetailActivity$$Lambda$9(supplyDetailActivity);
    }

    public void call(Object obj) {
        // A value of any other type throws ClassCastException here.
        SupplyDetailActivity.access$5300(this.arg$1, (SupplyApi.SupplyRecommendResponse) obj);
    }
}
