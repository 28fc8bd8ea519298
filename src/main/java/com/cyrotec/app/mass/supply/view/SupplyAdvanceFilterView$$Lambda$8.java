/*
 * Action1 that passes each emitted Boolean to SupplyAdvanceFilterView.access$1000, together with
 * the RadioButton and filter view fixed at creation.
 */
package com.cyrotec.app.mass.supply.view;

import android.widget.RadioButton;

import rx.functions.Action1;

final class SupplyAdvanceFilterView$$Lambda$8 implements Action1 {
    /**
     * The one button this instance reports on. Every emission is tied to it.
     */
    private final RadioButton radioButton;
    private final SupplyAdvanceFilterView filterView;

    private SupplyAdvanceFilterView$$Lambda$8(SupplyAdvanceFilterView filterView, RadioButton radioButton) {
        this.filterView = filterView;
        this.radioButton = radioButton;
    }

    public static Action1 create(SupplyAdvanceFilterView filterView, RadioButton radioButton) {
        return new SupplyAdvanceFilterView$$Lambda$8(filterView, radioButton);
    }

    public void call(Object obj) {
        // A non-Boolean item fails at the cast before access$1000 is reached.
        SupplyAdvanceFilterView.access$1000(this.filterView, this.radioButton, (Boolean) obj);
    }
}
