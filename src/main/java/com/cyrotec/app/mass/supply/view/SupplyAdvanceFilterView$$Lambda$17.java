/*
 * Location callback that forwards each BDLocation it receives to
 * SupplyAdvanceFilterView.access$300, with the filter view captured at creation.
 */
package com.cyrotec.app.mass.supply.view;

import com.baidu.location.BDLocation;
import com.cyrotec.app.mass.manager.LocationProvider;

final class SupplyAdvanceFilterView$$Lambda$17 implements LocationProvider.GetLocCallBack {
    private final SupplyAdvanceFilterView filterView;

    private SupplyAdvanceFilterView$$Lambda$17(SupplyAdvanceFilterView filterView) {
        this.filterView = filterView;
    }

    public static LocationProvider.GetLocCallBack create(SupplyAdvanceFilterView filterView) {
        return new SupplyAdvanceFilterView$$Lambda$17(filterView);
    }

    /**
     * The location is passed on as received. No null check or filtering is done here.
     */
    public void onGetLocation(BDLocation bDLocation) {
        SupplyAdvanceFilterView.access$300(this.filterView, bDLocation);
    }
}
