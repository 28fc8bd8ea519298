/*
 * Shared stateless Func1 that casts its input to Long and returns
 * CategoryManager.isAgricultureResourceCategoryId's result for it; getInstance always hands out
 * the single instance created when the class loads.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.supply.manager.CategoryManager;

import rx.functions.Func1;

final class SupplyDetailActivity$$Lambda$14 implements Func1 {
    private static final SupplyDetailActivity$$Lambda$14 instance;

    static {
        instance = new SupplyDetailActivity$$Lambda$14();
    }

    private SupplyDetailActivity$$Lambda$14() {
    }

    @Override
    public Object call(Object object) {
        return CategoryManager.isAgricultureResourceCategoryId((Long)object);
    }

    public static Func1 getInstance() {
        return instance;
    }
}
