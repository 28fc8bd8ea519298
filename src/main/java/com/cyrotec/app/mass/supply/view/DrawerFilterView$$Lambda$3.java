/*
 * Click listener that captures a DrawerFilterView and one TextView; each click logs the tapped
 * view and calls DrawerFilterView.access$4000 with the TextView and that view.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.tools.classmodifier.LocalLog;

final class DrawerFilterView$$Lambda$3 implements View.OnClickListener {
    private final DrawerFilterView filterView;
    private final TextView textView;

    private DrawerFilterView$$Lambda$3(DrawerFilterView drawerFilterView, TextView textView) {
        this.filterView = drawerFilterView;
        this.textView = textView;
    }

    public static View.OnClickListener create(DrawerFilterView drawerFilterView, TextView textView) {
        return new DrawerFilterView$$Lambda$3(drawerFilterView, textView);
    }

    @Override
    public void onClick(View view) {
        LocalLog.log(view);
        // The TextView fixed at creation is passed alongside the clicked view, so the handler gets
        // both, and they may be different objects.
        DrawerFilterView.access$4000(this.filterView, this.textView, view);
    }
}
