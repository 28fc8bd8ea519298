/*
 * Action1 holding a SupplyDetailActivity and a SupplyPriceEntity that forwards both, with each
 * received String, to SupplyDetailActivity.access$4900. Both references are captured once in
 * lambdaFactory$, so all values this instance handles refer to that one entity.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;

import rx.functions.Action1;

final class SupplyDetailActivity$$Lambda$5 implements Action1 {
    private final SupplyDetailActivity arg$1;
    private final SupplyPriceEntity arg$2;

    private SupplyDetailActivity$$Lambda$5(SupplyDetailActivity supplyDetailActivity, SupplyPriceEntity supplyPriceEntity) {
        this.arg$1 = supplyDetailActivity;
        this.arg$2 = supplyPriceEntity;
    }

    public static Action1 lambdaFactory$(SupplyDetailActivity supplyDetailActivity, SupplyPriceEntity supplyPriceEntity) {
        return new SupplyDetailActivity$$Lambda$5(supplyDetailActivity, supplyPriceEntity);
    }

    @Override
    public void call(Object object) {
        SupplyDetailActivity.access$4900(this.arg$1, this.arg$2, (String)object);
    }
}
