/*
 * Shared stateless Func1 that casts its input to Boolean and returns
 * SupplyDetailActivity.access$5800's result; getInstance returns the single instance created at
 * class load.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Func1;

final class SupplyDetailActivity$$Lambda$15 implements Func1 {
    private static final SupplyDetailActivity$$Lambda$15 instance;

    static {
        instance = new SupplyDetailActivity$$Lambda$15();
    }

    private SupplyDetailActivity$$Lambda$15() {
    }

    @Override
    public Object call(Object object) {
        return SupplyDetailActivity.access$5800((Boolean)object);
    }

    public static Func1 getInstance() {
        return instance;
    }
}
