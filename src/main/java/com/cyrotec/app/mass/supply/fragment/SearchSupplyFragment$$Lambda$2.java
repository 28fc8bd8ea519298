/*
 * Func1 that casts its input to String and returns what lambda$getSupplyData$1 computes for the
 * captured fragment and that string, so an Rx chain can call that fragment method.
 */
package com.cyrotec.app.mass.supply.fragment;

import rx.functions.Func1;

final /* synthetic */ class SearchSupplyFragment$$Lambda$2 implements Func1 {
    private final SearchSupplyFragment arg$1;

    private SearchSupplyFragment$$Lambda$2(SearchSupplyFragment searchSupplyFragment) {
        this.arg$1 = searchSupplyFragment;
    }

    public static Func1 lambdaFactory$(SearchSupplyFragment searchSupplyFragment) {
        return new SearchSupplyFragment$$Lambda$2(searchSupplyFragment);
    }

    /**
     * An input that is not a String fails here with ClassCastException.
     */
    public Object call(Object obj) {
        return SearchSupplyFragment.lambda$getSupplyData$1(this.arg$1, (String) obj);
    }
}
