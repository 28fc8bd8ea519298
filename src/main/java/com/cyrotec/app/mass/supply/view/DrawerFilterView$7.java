/*
 * Item-click handler for the first-level location list: it stores the tapped entry as
 * firstLevelAdapter.selected, clears selection and data for the second and third levels, refreshes
 * all three adapters and calls updateLocationViews with flags that depend on whether row 0 was
 * tapped.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;
import android.widget.AdapterView;

import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.util.LogUtil;

class DrawerFilterView$7 implements AdapterView.OnItemClickListener {
    final DrawerFilterView filterView;

    DrawerFilterView$7(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Logging only; the null check keeps a tap made with nothing selected from failing on .id.
        if (this.filterView.firstLevelAdapter.selected != null) {
            LogUtil.log("current", this.filterView.firstLevelAdapter.selected.id, "loc1", this.filterView.firstLevelLocations);
        }
        this.filterView.firstLevelAdapter.selected = (SubLocationEntity) JsonHelper.fromJson(JsonHelper.toJson(this.filterView.firstLevelLocations.get(i)), SubLocationEntity.class);
        LogUtil.log("geti", ((SubLocationEntity) this.filterView.firstLevelLocations.get(i)).id);
        LogUtil.log("current after", this.filterView.firstLevelAdapter.selected.id);
        // The lower levels are reset on every first-level pick, and their adapters are then given
        // the null lists.
        this.filterView.secondLevelAdapter.selected = null;
        this.filterView.thirdLevelAdapter.selected = null;
        this.filterView.secondLevelLocations = null;
        this.filterView.thirdLevelLocations = null;
        this.filterView.firstLevelAdapter.notifyDataSetChanged();
        this.filterView.secondLevelAdapter.notifyDataSetChanged(this.filterView.secondLevelLocations);
        this.filterView.thirdLevelAdapter.notifyDataSetChanged(this.filterView.thirdLevelLocations);
        // Row 0 gets flags (true, true, false) and returns early; any other row gets (false, true,
        // true).
        if (i == 0) {
            this.filterView.updateLocationViews(true, true, false);
            return;
        }
        this.filterView.updateLocationViews(false, true, true);
        LogUtil.log("gv1 id", this.filterView.firstLevelAdapter.selected.id);
    }
}
