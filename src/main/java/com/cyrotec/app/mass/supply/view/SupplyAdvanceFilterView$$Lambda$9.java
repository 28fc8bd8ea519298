/*
 * Func1 that maps each emitted OptionEntity to the result of createOptionView on the filter view
 * captured at creation.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.mass.supply.apiEntity.OptionEntity;

import rx.functions.Func1;

final class SupplyAdvanceFilterView$$Lambda$9 implements Func1 {
    private final SupplyAdvanceFilterView filterView;

    private SupplyAdvanceFilterView$$Lambda$9(SupplyAdvanceFilterView filterView) {
        this.filterView = filterView;
    }

    public static Func1 create(SupplyAdvanceFilterView filterView) {
        return new SupplyAdvanceFilterView$$Lambda$9(filterView);
    }

    public Object call(Object obj) {
        // Returns whatever createOptionView builds. The result is not cached here, so repeated
        // emissions trigger repeated calls to createOptionView.
        return this.filterView.createOptionView((OptionEntity) obj);
    }
}
