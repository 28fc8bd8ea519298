/*
 * Stateless Func1 that maps each emitted City through the static
 * SupplyAdvanceFilterView.access$1600.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.mass.apiEntity.City;

import rx.functions.Func1;

final class SupplyAdvanceFilterView$$Lambda$19 implements Func1 {
    /**
     * Because the function captures nothing, one shared instance serves every caller.
     */
    private static final SupplyAdvanceFilterView$$Lambda$19 instance = new SupplyAdvanceFilterView$$Lambda$19();

    private SupplyAdvanceFilterView$$Lambda$19() {
    }

    public static Func1 create() {
        // Returns the same object on every call.
        return instance;
    }

    public Object call(Object obj) {
        return SupplyAdvanceFilterView.access$1600((City) obj);
    }
}
