/*
 * PriceTextWatcher that passes each string from its afterPrice callback to
 * SupplyAdvanceFilterView.access$500 for the filter view given at construction.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.plugin.common.util.PriceTextWatcher;

class SupplyAdvanceFilterView$2 extends PriceTextWatcher {
    final SupplyAdvanceFilterView filterView;

    SupplyAdvanceFilterView$2(SupplyAdvanceFilterView filterView) {
        this.filterView = filterView;
    }

    public void afterPrice(String str) {
        SupplyAdvanceFilterView.access$500(this.filterView, str);
    }
}
