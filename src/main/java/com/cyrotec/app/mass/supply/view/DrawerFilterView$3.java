/*
 * PriceTextWatcher subclass with the same shape as DrawerFilterView$2, but each string given to
 * afterPrice goes to DrawerFilterView.access$1800.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.plugin.common.util.PriceTextWatcher;

class DrawerFilterView$3 extends PriceTextWatcher {
    final DrawerFilterView filterView;

    DrawerFilterView$3(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    @Override // com.cyrotec.app.plugin.common.util.PriceTextWatcher
    public void afterPrice(String str) {
        DrawerFilterView.access$1800(this.filterView, str);
    }
}
