/*
 * Action1 that forwards each emitted Boolean to SupplyAdvanceFilterView.access$1400, together with
 * the button and option fixed at creation.
 */
package com.cyrotec.app.mass.supply.view;

import android.widget.CompoundButton;

import com.cyrotec.app.mass.supply.apiEntity.OptionEntity;

import rx.functions.Action1;

final class SupplyAdvanceFilterView$$Lambda$16 implements Action1 {
    private final CompoundButton compoundButton;
    private final OptionEntity optionEntity;
    private final SupplyAdvanceFilterView filterView;

    /**
     * The constructor takes the button before the option, and call passes them in that same order.
     */
    private SupplyAdvanceFilterView$$Lambda$16(SupplyAdvanceFilterView filterView, CompoundButton compoundButton, OptionEntity optionEntity) {
        this.filterView = filterView;
        this.compoundButton = compoundButton;
        this.optionEntity = optionEntity;
    }

    public static Action1 create(SupplyAdvanceFilterView filterView, CompoundButton compoundButton, OptionEntity optionEntity) {
        return new SupplyAdvanceFilterView$$Lambda$16(filterView, compoundButton, optionEntity);
    }

    public void call(Object obj) {
        // A non-Boolean item fails at the cast before access$1400 is reached.
        SupplyAdvanceFilterView.access$1400(this.filterView, this.compoundButton, this.optionEntity, (Boolean) obj);
    }
}
