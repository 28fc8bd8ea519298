/*
 * Action1 that receives a SupplyApi.GetSupplyOptionsResponse and passes it to
 * lambda$getSupplyData$4, together with the fragment and the SupplyOptionEntity captured at
 * creation.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;

import rx.functions.Action1;

final /* synthetic */ class SearchSupplyFragment$$Lambda$5 implements Action1 {
    private final SearchSupplyFragment arg$1;
    /**
     * Fixed at lambdaFactory$ time, so the handler gets the same entity object that was passed
     * when the chain was built, even if the fragment later points at another one.
     */
    private final SupplyOptionEntity arg$2;

    private SearchSupplyFragment$$Lambda$5(SearchSupplyFragment searchSupplyFragment, SupplyOptionEntity supplyOptionEntity) {
        this.arg$1 = searchSupplyFragment;
        this.arg$2 = supplyOptionEntity;
    }

    public static Action1 lambdaFactory$(SearchSupplyFragment searchSupplyFragment, SupplyOptionEntity supplyOptionEntity) {
        return new SearchSupplyFragment$$Lambda$5(searchSupplyFragment, supplyOptionEntity);
    }

    public void call(Object obj) {
        SearchSupplyFragment.lambda$getSupplyData$4(this.arg$1, this.arg$2, (SupplyApi.GetSupplyOptionsResponse) obj);
    }
}
