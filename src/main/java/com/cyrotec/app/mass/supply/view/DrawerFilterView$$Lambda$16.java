/*
 * Rx Func1 that maps each location sublist response to whatever DrawerFilterView.access$5600
 * returns for the captured DrawerFilterView.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.mass.supply.api.SupplyApi;

import rx.functions.Func1;

final class DrawerFilterView$$Lambda$16 implements Func1 {
    private final DrawerFilterView filterView;

    private DrawerFilterView$$Lambda$16(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    public static Func1 create(DrawerFilterView drawerFilterView) {
        return new DrawerFilterView$$Lambda$16(drawerFilterView);
    }

    @Override
    public Object call(Object obj) {
        // Only the input is cast; the handler's result is returned untouched as the function's
        // output.
        return DrawerFilterView.access$5600(this.filterView, (SupplyApi.LocationSublistResponse) obj);
    }
}
