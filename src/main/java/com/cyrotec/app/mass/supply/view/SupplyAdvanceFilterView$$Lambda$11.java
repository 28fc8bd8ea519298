/*
 * Func1 that maps each emitted SpecEntity to whatever SupplyAdvanceFilterView.access$1100 returns
 * for the filter view captured at creation.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.mass.supply.apiEntity.SpecEntity;

import rx.functions.Func1;

final class SupplyAdvanceFilterView$$Lambda$11 implements Func1 {
    private final SupplyAdvanceFilterView filterView;

    private SupplyAdvanceFilterView$$Lambda$11(SupplyAdvanceFilterView filterView) {
        this.filterView = filterView;
    }

    public static Func1 create(SupplyAdvanceFilterView filterView) {
        return new SupplyAdvanceFilterView$$Lambda$11(filterView);
    }

    public Object call(Object obj) {
        // A non-SpecEntity item fails at the cast. A null item passes the cast and reaches
        // access$1100 as null.
        return SupplyAdvanceFilterView.access$1100(this.filterView, (SpecEntity) obj);
    }
}
