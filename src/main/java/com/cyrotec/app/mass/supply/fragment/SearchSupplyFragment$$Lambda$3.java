/*
 * Action1 that hands a HashSet emitted by an Rx chain, together with the captured fragment, to
 * lambda$getSupplyData$2.
 */
package com.cyrotec.app.mass.supply.fragment;

import java.util.HashSet;

import rx.functions.Action1;

final /* synthetic */ class SearchSupplyFragment$$Lambda$3 implements Action1 {
    private final SearchSupplyFragment arg$1;

    private SearchSupplyFragment$$Lambda$3(SearchSupplyFragment searchSupplyFragment) {
        this.arg$1 = searchSupplyFragment;
    }

    public static Action1 lambdaFactory$(SearchSupplyFragment searchSupplyFragment) {
        return new SearchSupplyFragment$$Lambda$3(searchSupplyFragment);
    }

    /**
     * An input that is not a HashSet throws ClassCastException at this cast.
     */
    public void call(Object obj) {
        SearchSupplyFragment.lambda$getSupplyData$2(this.arg$1, (HashSet) obj);
    }
}
