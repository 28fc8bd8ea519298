/*
 * Click listener that logs the clicked view through LocalLog, then passes the view and the
 * captured fragment to the fragment's static lambda$onAttachActivity$0 handler.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.tools.classmodifier.LocalLog;

final /* synthetic */ class SearchSupplyFragment$$Lambda$1 implements View.OnClickListener {
    /**
     * A strong reference set by lambdaFactory$, so the fragment stays reachable for as long as a
     * view holds this listener.
     */
    private final SearchSupplyFragment arg$1;

    private SearchSupplyFragment$$Lambda$1(SearchSupplyFragment searchSupplyFragment) {
        this.arg$1 = searchSupplyFragment;
    }

    public static View.OnClickListener lambdaFactory$(SearchSupplyFragment searchSupplyFragment) {
        return new SearchSupplyFragment$$Lambda$1(searchSupplyFragment);
    }

    public void onClick(View view) {
        LocalLog.log(view);
        SearchSupplyFragment.lambda$onAttachActivity$0(this.arg$1, view);
    }
}
