/*
 * Handles a tap in the district grid by marking that district selected, redrawing the adapter and
 * calling access$2100 with true for position 0 and false for any other position.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;
import android.widget.AdapterView;

class DrawerFilterView$9 implements AdapterView.OnItemClickListener {
    final DrawerFilterView filterView;

    DrawerFilterView$9(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // districts must be non-null here, which holds only after the location listener has loaded
        // a non-empty sublist.
        this.filterView.districtAdapter.selectedItem = this.filterView.districts.get(i);
        this.filterView.districtAdapter.notifyDataSetChanged();
        if (i == 0) {
            DrawerFilterView.access$2100(this.filterView, true);
        } else {
            DrawerFilterView.access$2100(this.filterView, false);
        }
    }
}
