/*
 * Func1 that combines a BDLocation, fixed at creation, with each emitted ICityDao by passing both,
 * with the filter view, to SupplyAdvanceFilterView.access$1500.
 */
package com.cyrotec.app.mass.supply.view;

import com.baidu.location.BDLocation;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;

import rx.functions.Func1;

final class SupplyAdvanceFilterView$$Lambda$18 implements Func1 {
    private final BDLocation location;
    private final SupplyAdvanceFilterView filterView;

    private SupplyAdvanceFilterView$$Lambda$18(SupplyAdvanceFilterView filterView, BDLocation location) {
        this.filterView = filterView;
        this.location = location;
    }

    public static Func1 create(SupplyAdvanceFilterView filterView, BDLocation location) {
        return new SupplyAdvanceFilterView$$Lambda$18(filterView, location);
    }

    public Object call(Object obj) {
        // Returns whatever access$1500 yields for this location and DAO. The DAO is the only
        // per-call input.
        return SupplyAdvanceFilterView.access$1500(this.filterView, this.location, (ICityDao) obj);
    }
}
