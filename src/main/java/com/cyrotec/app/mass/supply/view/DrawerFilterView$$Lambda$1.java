/*
 * Click listener bound to one DrawerFilterView; each click logs the tapped view through LocalLog,
 * then passes it to DrawerFilterView.access$3800.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.tools.classmodifier.LocalLog;

final class DrawerFilterView$$Lambda$1 implements View.OnClickListener {
    private final DrawerFilterView filterView;

    private DrawerFilterView$$Lambda$1(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    public static View.OnClickListener create(DrawerFilterView drawerFilterView) {
        return new DrawerFilterView$$Lambda$1(drawerFilterView);
    }

    @Override
    public void onClick(View view) {
        // Logging comes before the handler, so every click is recorded even if the handler throws.
        LocalLog.log(view);
        DrawerFilterView.access$3800(this.filterView, view);
    }
}
