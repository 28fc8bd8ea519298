/*
 * Handles a tap in the location list of a DrawerFilterView by selecting the tapped location,
 * clearing any district selection and list, and refreshing both adapters. Position 0 only calls
 * access$2100 with true. Any other position asks access$900 for that location's sublist and, if
 * the location is still selected when the reply arrives, fills the district grid and scrolls it to
 * the top. All state lives on the shared DrawerFilterView, which this listener reads and writes
 * directly.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.util.ListUtil;

class DrawerFilterView$8 implements AdapterView.OnItemClickListener {
    final DrawerFilterView filterView;

    DrawerFilterView$8(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.filterView.locationAdapter.selectedItem = this.filterView.locations.get(i);
        // The old district choice is dropped before any request, so no district from the previous
        // location stays selected while the new sublist loads.
        this.filterView.districtAdapter.selectedItem = null;
        this.filterView.districts = null;
        this.filterView.locationAdapter.notifyDataSetChanged();
        this.filterView.districtAdapter.notifyDataSetChanged(this.filterView.districts);
        if (i == 0) {
            DrawerFilterView.access$2100(this.filterView, true);
        } else {
            // This captures the selection at tap time. A reply is dropped if a later tap changed
            // the selection: tapping location 2 and then 3 quickly ignores the reply for 2 if it
            // arrives last.
            final Object picked = this.filterView.locationAdapter.selectedItem;
            DrawerFilterView.access$900(this.filterView, this.filterView.locationAdapter.selectedItem.id)
                    .subscribe(response -> {
                        if (this.filterView.locationAdapter.selectedItem == picked) {
                            onSublistLoaded(view, response);
                        }
                    });
        }
    }

    private void onSublistLoaded(View view, SupplyApi.LocationSublistResponse response) {
        this.filterView.setLocationEnabled(true);
        // A null or empty sublist leaves districts null and calls access$2100 with false instead.
        if (ListUtil.isEmpty(response.data)) {
            DrawerFilterView.access$2100(this.filterView, false);
            return;
        }
        // Index 0 of the district list holds the access$1600 entry for this location's id, which
        // the district listener's position-0 branch handles.
        response.data.add(0, DrawerFilterView.access$1600(this.filterView, this.filterView.locationAdapter.selectedItem.id));
        this.filterView.districts = response.data;
        this.filterView.districtAdapter.notifyDataSetChanged(response.data);
        // Posting waits for a layout pass, so getHeight reflects the grid filled with the new
        // districts.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Fill the rest of the screen below the district grid so it can be scrolled to the top
                int height = filterView.districtGrid.getHeight();
                // For example, a 1920 px screen with a 600 px grid gives a 1320 px spacer.
                int spaceHeight = DisplayUtil.getScreenHeight() - height;
                // -1 is MATCH_PARENT for the width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, spaceHeight);
                filterView.locationBottomSpace.setLayoutParams(layoutParams);
                // The second post lets the spacer's new height take effect first, so the scroll
                // range is large enough to bring the grid top to the top.
                filterView.locationBottomSpace.post(new Runnable() {
                    @Override
                    public void run() {
                        filterView.locationScroll.scrollTo(0, filterView.districtGrid.getTop());
                    }
                });
            }
        });
    }
}
