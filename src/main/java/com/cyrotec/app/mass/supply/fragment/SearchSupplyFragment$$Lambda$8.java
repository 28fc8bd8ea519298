/*
 * Click listener that logs the view and then calls lambda$getSupplyData$7 with the captured
 * fragment and the view.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.tools.classmodifier.LocalLog;

final /* synthetic */ class SearchSupplyFragment$$Lambda$8 implements View.OnClickListener {
    private final SearchSupplyFragment arg$1;

    private SearchSupplyFragment$$Lambda$8(SearchSupplyFragment searchSupplyFragment) {
        this.arg$1 = searchSupplyFragment;
    }

    public static View.OnClickListener lambdaFactory$(SearchSupplyFragment searchSupplyFragment) {
        return new SearchSupplyFragment$$Lambda$8(searchSupplyFragment);
    }

    /**
     * The log call comes before the handler, so the click is recorded even if the handler throws.
     */
    public void onClick(View view) {
        LocalLog.log(view);
        SearchSupplyFragment.lambda$getSupplyData$7(this.arg$1, view);
    }
}
