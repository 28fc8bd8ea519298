/*
 * Action1 that calls SupplyAdvanceFilterView.onOptionChecked for each emitted Boolean. The option,
 * checked flag and button are fixed at creation, so only the Boolean changes between calls.
 */
package com.cyrotec.app.mass.supply.view;

import android.widget.CompoundButton;

import com.cyrotec.app.mass.supply.apiEntity.OptionEntity;

import rx.functions.Action1;

final class SupplyAdvanceFilterView$$Lambda$15 implements Action1 {
    /**
     * Copied once in the constructor, so later changes to the button's state do not change this
     * value.
     */
    private final boolean checked;
    private final CompoundButton compoundButton;
    private final OptionEntity optionEntity;
    private final SupplyAdvanceFilterView filterView;

    private SupplyAdvanceFilterView$$Lambda$15(SupplyAdvanceFilterView filterView, OptionEntity optionEntity, boolean checked, CompoundButton compoundButton) {
        this.filterView = filterView;
        this.optionEntity = optionEntity;
        this.checked = checked;
        this.compoundButton = compoundButton;
    }

    public static Action1 create(SupplyAdvanceFilterView filterView, OptionEntity optionEntity, boolean checked, CompoundButton compoundButton) {
        return new SupplyAdvanceFilterView$$Lambda$15(filterView, optionEntity, checked, compoundButton);
    }

    public void call(Object obj) {
        // Argument order differs from the constructor's: option, captured flag, button, then the
        // emitted Boolean. Unboxing inside onOptionChecked would fail on a null emission if it
        // expects a primitive.
        this.filterView.onOptionChecked(this.optionEntity, this.checked, this.compoundButton, (Boolean) obj);
    }
}
