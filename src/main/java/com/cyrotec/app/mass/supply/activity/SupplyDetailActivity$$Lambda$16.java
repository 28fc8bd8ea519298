/*
 * Shared stateless Action1 that casts each value to SupplyApi.InvalidPriceTipOffResponse and
 * passes it to SupplyDetailActivity.access$5900; holding no activity, one instance serves every
 * caller of getInstance.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.supply.api.SupplyApi;

import rx.functions.Action1;

final class SupplyDetailActivity$$Lambda$16 implements Action1 {
    private static final SupplyDetailActivity$$Lambda$16 instance;

    static {
        instance = new SupplyDetailActivity$$Lambda$16();
    }

    private SupplyDetailActivity$$Lambda$16() {
    }

    @Override
    public void call(Object object) {
        SupplyDetailActivity.access$5900((SupplyApi.InvalidPriceTipOffResponse)object);
    }

    public static Action1 getInstance() {
        return instance;
    }
}
