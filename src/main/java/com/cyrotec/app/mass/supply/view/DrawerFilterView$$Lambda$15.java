/*
 * Rx Action1 that receives a Throwable and passes it, with the captured DrawerFilterView, to
 * DrawerFilterView.access$5500.
 */
package com.cyrotec.app.mass.supply.view;

import rx.functions.Action1;

final class DrawerFilterView$$Lambda$15 implements Action1 {
    private final DrawerFilterView filterView;

    private DrawerFilterView$$Lambda$15(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    public static Action1 create(DrawerFilterView drawerFilterView) {
        return new DrawerFilterView$$Lambda$15(drawerFilterView);
    }

    @Override
    public void call(Object obj) {
        // Only a Throwable is accepted; any other value throws ClassCastException here.
        DrawerFilterView.access$5500(this.filterView, (Throwable) obj);
    }
}
