/*
 * Rx Action1 that passes each emitted category sublist response, with the captured
 * DrawerFilterView, to DrawerFilterView.access$4500.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.plugin.common.api.CategoryApi;

import rx.functions.Action1;

final class DrawerFilterView$$Lambda$8 implements Action1 {
    private final DrawerFilterView filterView;

    private DrawerFilterView$$Lambda$8(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    public static Action1 create(DrawerFilterView drawerFilterView) {
        return new DrawerFilterView$$Lambda$8(drawerFilterView);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a CategoryApi.SubListResponse fails this cast with
        // ClassCastException.
        DrawerFilterView.access$4500(this.filterView, (CategoryApi.SubListResponse) obj);
    }
}
