/*
 * Click listener bound to one DrawerFilterView that logs the tapped view and hands it on to
 * DrawerFilterView.access$5200.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.tools.classmodifier.LocalLog;

final class DrawerFilterView$$Lambda$12 implements View.OnClickListener {
    private final DrawerFilterView filterView;

    private DrawerFilterView$$Lambda$12(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    public static View.OnClickListener create(DrawerFilterView drawerFilterView) {
        return new DrawerFilterView$$Lambda$12(drawerFilterView);
    }

    @Override
    public void onClick(View view) {
        // The view is logged before the handler runs, so the log entry exists even when the
        // handler fails.
        LocalLog.log(view);
        DrawerFilterView.access$5200(this.filterView, view);
    }
}
