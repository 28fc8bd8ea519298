/*
 * Click listener that captures a DrawerFilterView, a SpecEntity, a FlowLayout and an OptionEntity,
 * and on click logs the view and passes all of them plus the clicked view to
 * DrawerFilterView.access$4300.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.mass.supply.apiEntity.OptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.SpecEntity;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.tools.classmodifier.LocalLog;

final class DrawerFilterView$$Lambda$6 implements View.OnClickListener {
    private final DrawerFilterView filterView;
    private final SpecEntity spec;
    private final FlowLayout flowLayout;
    private final OptionEntity option;

    private DrawerFilterView$$Lambda$6(DrawerFilterView drawerFilterView, SpecEntity specEntity, FlowLayout flowLayout, OptionEntity optionEntity) {
        this.filterView = drawerFilterView;
        this.spec = specEntity;
        this.flowLayout = flowLayout;
        this.option = optionEntity;
    }

    /**
     * Every call makes a separate listener, so each spec and option pair gets its own instance
     * with its own stored references.
     */
    public static View.OnClickListener create(DrawerFilterView drawerFilterView, SpecEntity specEntity, FlowLayout flowLayout, OptionEntity optionEntity) {
        return new DrawerFilterView$$Lambda$6(drawerFilterView, specEntity, flowLayout, optionEntity);
    }

    @Override
    public void onClick(View view) {
        LocalLog.log(view);
        // Argument order is spec, layout, option, then the clicked view; the references are the
        // ones fixed when the listener was created.
        DrawerFilterView.access$4300(this.filterView, this.spec, this.flowLayout, this.option, view);
    }
}
