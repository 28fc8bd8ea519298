/*
 * PriceTextWatcher subclass that forwards each string delivered to afterPrice, unchanged, to
 * DrawerFilterView.access$1200 for the held DrawerFilterView.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.plugin.common.util.PriceTextWatcher;

class DrawerFilterView$2 extends PriceTextWatcher {
    final DrawerFilterView filterView;

    DrawerFilterView$2(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    @Override // com.cyrotec.app.plugin.common.util.PriceTextWatcher
    public void afterPrice(String str) {
        DrawerFilterView.access$1200(this.filterView, str);
    }
}
