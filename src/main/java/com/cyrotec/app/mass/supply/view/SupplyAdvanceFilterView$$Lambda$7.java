/*
 * Checked-change listener that forwards the button and its new state to
 * SupplyAdvanceFilterView.access$900.
 */
package com.cyrotec.app.mass.supply.view;

import android.widget.CompoundButton;

/**
 * The button arrives with each call rather than being captured, so one instance can serve several
 * buttons on the same filter view.
 */
final class SupplyAdvanceFilterView$$Lambda$7 implements CompoundButton.OnCheckedChangeListener {
    private final SupplyAdvanceFilterView filterView;

    private SupplyAdvanceFilterView$$Lambda$7(SupplyAdvanceFilterView filterView) {
        this.filterView = filterView;
    }

    public static CompoundButton.OnCheckedChangeListener create(SupplyAdvanceFilterView filterView) {
        return new SupplyAdvanceFilterView$$Lambda$7(filterView);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SupplyAdvanceFilterView.access$900(this.filterView, compoundButton, z);
    }
}
