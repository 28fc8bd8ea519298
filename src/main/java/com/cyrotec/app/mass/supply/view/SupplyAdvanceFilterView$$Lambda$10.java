/*
 * Action1 that appends each emitted item to the ViewGroup captured at creation.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action1;

final class SupplyAdvanceFilterView$$Lambda$10 implements Action1 {
    private final ViewGroup viewGroup;

    private SupplyAdvanceFilterView$$Lambda$10(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public static Action1 create(ViewGroup viewGroup) {
        return new SupplyAdvanceFilterView$$Lambda$10(viewGroup);
    }

    public void call(Object obj) {
        // The cast fails with ClassCastException if the item is not a View. addView fails if the
        // view already has a parent.
        this.viewGroup.addView((View) obj);
    }
}
