/*
 * Error handler of getData's history chain; it holds no state, so one shared instance passes every
 * Throwable to logFilterHistoryError.
 */
package com.cyrotec.app.mass.supply.fragment;

import rx.functions.Action1;

final class SupplyListFragmentV5$$Lambda$6 implements Action1 {
    private static final SupplyListFragmentV5$$Lambda$6 instance = new SupplyListFragmentV5$$Lambda$6();

    private SupplyListFragmentV5$$Lambda$6() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    public void call(Object obj) {
        SupplyListFragmentV5.logFilterHistoryError((Throwable) obj);
    }
}
