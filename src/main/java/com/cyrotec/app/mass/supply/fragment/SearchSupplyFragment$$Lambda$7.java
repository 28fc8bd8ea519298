/*
 * Click listener that logs the view and passes a captured SearchApi.SearchSupplyResponse, with the
 * view, to lambda$getSupplyData$6.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final /* synthetic */ class SearchSupplyFragment$$Lambda$7 implements View.OnClickListener {
    /**
     * Holds the response given at creation, so a click acts on the response that built this view
     * rather than on a later search result.
     */
    private final SearchApi.SearchSupplyResponse arg$1;

    private SearchSupplyFragment$$Lambda$7(SearchApi.SearchSupplyResponse searchSupplyResponse) {
        this.arg$1 = searchSupplyResponse;
    }

    public static View.OnClickListener lambdaFactory$(SearchApi.SearchSupplyResponse searchSupplyResponse) {
        return new SearchSupplyFragment$$Lambda$7(searchSupplyResponse);
    }

    public void onClick(View view) {
        LocalLog.log(view);
        SearchSupplyFragment.lambda$getSupplyData$6(this.arg$1, view);
    }
}
