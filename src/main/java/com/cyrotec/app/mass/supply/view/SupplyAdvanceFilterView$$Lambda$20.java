/*
 * Action1 that passes each emitted City to SupplyAdvanceFilterView.access$1700, together with the
 * BDLocation and filter view fixed at creation.
 */
package com.cyrotec.app.mass.supply.view;

import com.baidu.location.BDLocation;
import com.cyrotec.app.mass.apiEntity.City;

import rx.functions.Action1;

final class SupplyAdvanceFilterView$$Lambda$20 implements Action1 {
    private final BDLocation location;
    private final SupplyAdvanceFilterView filterView;

    private SupplyAdvanceFilterView$$Lambda$20(SupplyAdvanceFilterView filterView, BDLocation location) {
        this.filterView = filterView;
        this.location = location;
    }

    public static Action1 create(SupplyAdvanceFilterView filterView, BDLocation location) {
        return new SupplyAdvanceFilterView$$Lambda$20(filterView, location);
    }

    public void call(Object obj) {
        // A non-City item fails at the cast. A null item passes through as null.
        SupplyAdvanceFilterView.access$1700(this.filterView, this.location, (City) obj);
    }
}
