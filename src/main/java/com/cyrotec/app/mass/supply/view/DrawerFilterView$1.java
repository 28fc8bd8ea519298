/*
 * Scroll listener that ignores the four scroll coordinates and, on every scroll event, calls
 * DrawerFilterView.access$3300 with the view's scrollAnchor.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.plugin.common.view.ListenerScrollView;

class DrawerFilterView$1 implements ListenerScrollView.OnScrollListener {
    final DrawerFilterView filterView;

    DrawerFilterView$1(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    @Override // com.cyrotec.app.plugin.common.view.ListenerScrollView.OnScrollListener
    public void onScroll(int i, int i2, int i3, int i4) {
        // scrollAnchor is read at each event, not captured once, so reassigning that field changes
        // what later events pass.
        DrawerFilterView.access$3300(this.filterView, this.filterView.scrollAnchor);
    }
}
