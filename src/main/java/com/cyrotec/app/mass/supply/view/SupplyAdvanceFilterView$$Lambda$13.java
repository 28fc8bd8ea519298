/*
 * Func1 that pairs one SpecEntity, fixed at creation, with each emitted OptionEntity. It passes
 * both, with the filter view, to SupplyAdvanceFilterView.access$1200.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.mass.supply.apiEntity.OptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.SpecEntity;

import rx.functions.Func1;

final class SupplyAdvanceFilterView$$Lambda$13 implements Func1 {
    /**
     * Fixed for the life of this instance, so every option mapped by one instance is handled under
     * the same spec.
     */
    private final SpecEntity specEntity;
    private final SupplyAdvanceFilterView filterView;

    private SupplyAdvanceFilterView$$Lambda$13(SupplyAdvanceFilterView filterView, SpecEntity specEntity) {
        this.filterView = filterView;
        this.specEntity = specEntity;
    }

    public static Func1 create(SupplyAdvanceFilterView filterView, SpecEntity specEntity) {
        return new SupplyAdvanceFilterView$$Lambda$13(filterView, specEntity);
    }

    public Object call(Object obj) {
        // Returns whatever access$1200 produces for the option.
        return SupplyAdvanceFilterView.access$1200(this.filterView, this.specEntity, (OptionEntity) obj);
    }
}
