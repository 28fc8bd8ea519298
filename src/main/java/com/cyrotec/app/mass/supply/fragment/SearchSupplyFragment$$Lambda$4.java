/*
 * Stateless Action1 that forwards a Throwable to the static lambda$getSupplyData$3.
 */
package com.cyrotec.app.mass.supply.fragment;

import rx.functions.Action1;

final /* synthetic */ class SearchSupplyFragment$$Lambda$4 implements Action1 {
    /**
     * It captures nothing, so every lambdaFactory$ call returns this one shared instance instead
     * of allocating a new one.
     */
    private static final SearchSupplyFragment$$Lambda$4 instance = new SearchSupplyFragment$$Lambda$4();

    private SearchSupplyFragment$$Lambda$4() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        SearchSupplyFragment.lambda$getSupplyData$3((Throwable) obj);
    }
}
