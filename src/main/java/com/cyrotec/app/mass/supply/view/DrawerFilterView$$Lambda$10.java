/*
 * Rx Action1 that captures a DrawerFilterView, a long id and a TextView, and feeds each emitted
 * location sublist response to DrawerFilterView.access$4800 together with those captured values.
 */
package com.cyrotec.app.mass.supply.view;

import android.widget.TextView;

import com.cyrotec.app.mass.supply.api.SupplyApi;

import rx.functions.Action1;

final class DrawerFilterView$$Lambda$10 implements Action1 {
    private final DrawerFilterView filterView;
    private final long id;
    private final TextView textView;

    private DrawerFilterView$$Lambda$10(DrawerFilterView drawerFilterView, long j, TextView textView) {
        this.filterView = drawerFilterView;
        this.id = j;
        this.textView = textView;
    }

    public static Action1 create(DrawerFilterView drawerFilterView, long j, TextView textView) {
        return new DrawerFilterView$$Lambda$10(drawerFilterView, j, textView);
    }

    @Override
    public void call(Object obj) {
        // The cast expects a SupplyApi.LocationSublistResponse; any other emitted type fails here
        // with ClassCastException before the handler runs.
        DrawerFilterView.access$4800(this.filterView, this.id, this.textView, (SupplyApi.LocationSublistResponse) obj);
    }
}
