/*
 * Map step of getData's history chain: it turns the stored history JSON string into an updated set
 * by calling buildFilterHistory with the captured fragment, on the io scheduler.
 */
package com.cyrotec.app.mass.supply.fragment;

import rx.functions.Func1;

final class SupplyListFragmentV5$$Lambda$4 implements Func1 {
    private final SupplyListFragmentV5 fragment;

    private SupplyListFragmentV5$$Lambda$4(SupplyListFragmentV5 fragment) {
        this.fragment = fragment;
    }

    public static Func1 of(SupplyListFragmentV5 fragment) {
        return new SupplyListFragmentV5$$Lambda$4(fragment);
    }

    public Object call(Object obj) {
        return SupplyListFragmentV5.buildFilterHistory(this.fragment, (String) obj);
    }
}
