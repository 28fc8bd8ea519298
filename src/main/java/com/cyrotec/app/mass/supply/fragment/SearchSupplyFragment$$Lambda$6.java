/*
 * Click listener bound to one SupplySuggestItem: each click logs the view and then calls the
 * static lambda$getSupplyData$5 with that item and the view.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final /* synthetic */ class SearchSupplyFragment$$Lambda$6 implements View.OnClickListener {
    /**
     * Only the suggestion item is captured; the listener holds no fragment reference.
     */
    private final SupplySuggestItem arg$1;

    private SearchSupplyFragment$$Lambda$6(SupplySuggestItem supplySuggestItem) {
        this.arg$1 = supplySuggestItem;
    }

    public static View.OnClickListener lambdaFactory$(SupplySuggestItem supplySuggestItem) {
        return new SearchSupplyFragment$$Lambda$6(supplySuggestItem);
    }

    public void onClick(View view) {
        LocalLog.log(view);
        SearchSupplyFragment.lambda$getSupplyData$5(this.arg$1, view);
    }
}
