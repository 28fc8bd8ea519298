/*
 * Action1 that forwards each emitted Integer to SupplyAdvanceFilterView.access$200, with the
 * filter view captured at creation.
 */
package com.cyrotec.app.mass.supply.view;

import rx.functions.Action1;

final class SupplyAdvanceFilterView$$Lambda$6 implements Action1 {
    private final SupplyAdvanceFilterView filterView;

    private SupplyAdvanceFilterView$$Lambda$6(SupplyAdvanceFilterView filterView) {
        this.filterView = filterView;
    }

    public static Action1 create(SupplyAdvanceFilterView filterView) {
        return new SupplyAdvanceFilterView$$Lambda$6(filterView);
    }

    public void call(Object obj) {
        // A non-Integer item fails at the cast. A null item passes the cast unchanged.
        SupplyAdvanceFilterView.access$200(this.filterView, (Integer) obj);
    }
}
