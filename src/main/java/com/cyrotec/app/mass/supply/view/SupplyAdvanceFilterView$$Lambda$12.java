/*
 * Action1 that appends each emitted item to the LinearLayout captured at creation.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;
import android.widget.LinearLayout;

import rx.functions.Action1;

final class SupplyAdvanceFilterView$$Lambda$12 implements Action1 {
    private final LinearLayout linearLayout;

    private SupplyAdvanceFilterView$$Lambda$12(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public static Action1 create(LinearLayout linearLayout) {
        return new SupplyAdvanceFilterView$$Lambda$12(linearLayout);
    }

    public void call(Object obj) {
        // The cast fails with ClassCastException if the item is not a View. addView fails if the
        // view already has a parent.
        this.linearLayout.addView((View) obj);
    }
}
