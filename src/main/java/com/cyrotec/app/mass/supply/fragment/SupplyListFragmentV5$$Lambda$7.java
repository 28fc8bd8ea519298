/*
 * Success handler for the options request in fetchSupplyOptions. It keeps the fragment and the
 * options that were sent, and passes both with the GetSupplyOptionsResponse to
 * onSupplyOptionsFetched. That method notifies the refresh listener only for a response without a
 * status error.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;

import rx.functions.Action1;

final class SupplyListFragmentV5$$Lambda$7 implements Action1 {
    private final SupplyListFragmentV5 fragment;
    private final SupplyOptionEntity supplyOptionEntity;

    private SupplyListFragmentV5$$Lambda$7(SupplyListFragmentV5 fragment, SupplyOptionEntity supplyOptionEntity) {
        this.fragment = fragment;
        this.supplyOptionEntity = supplyOptionEntity;
    }

    public static Action1 of(SupplyListFragmentV5 fragment, SupplyOptionEntity supplyOptionEntity) {
        return new SupplyListFragmentV5$$Lambda$7(fragment, supplyOptionEntity);
    }

    public void call(Object obj) {
        SupplyListFragmentV5.onSupplyOptionsFetched(this.fragment, this.supplyOptionEntity, (SupplyApi.GetSupplyOptionsResponse) obj);
    }
}
