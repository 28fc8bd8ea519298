/*
 * Click listener holding a DrawerFilterView; each click is logged through LocalLog and then routed
 * to DrawerFilterView.access$4600.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.tools.classmodifier.LocalLog;

final class DrawerFilterView$$Lambda$22 implements View.OnClickListener {
    private final DrawerFilterView filterView;

    private DrawerFilterView$$Lambda$22(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    public static View.OnClickListener create(DrawerFilterView drawerFilterView) {
        return new DrawerFilterView$$Lambda$22(drawerFilterView);
    }

    @Override
    public void onClick(View view) {
        // The view reaches LocalLog first, so the log entry exists even when the handler fails.
        LocalLog.log(view);
        DrawerFilterView.access$4600(this.filterView, view);
    }
}
