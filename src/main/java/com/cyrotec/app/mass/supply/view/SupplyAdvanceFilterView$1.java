/*
 * PriceTextWatcher that passes each string from its afterPrice callback to
 * SupplyAdvanceFilterView.access$400 for the filter view given at construction.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.plugin.common.util.PriceTextWatcher;

class SupplyAdvanceFilterView$1 extends PriceTextWatcher {
    final SupplyAdvanceFilterView filterView;

    SupplyAdvanceFilterView$1(SupplyAdvanceFilterView filterView) {
        this.filterView = filterView;
    }

    public void afterPrice(String str) {
        SupplyAdvanceFilterView.access$400(this.filterView, str);
    }
}
