/*
 * Subscriber of getData's history chain that receives the updated set on the main thread and
 * passes it, with the captured fragment, to saveFilterHistory, which writes it back.
 */
package com.cyrotec.app.mass.supply.fragment;

import java.util.HashSet;

import rx.functions.Action1;

final class SupplyListFragmentV5$$Lambda$5 implements Action1 {
    private final SupplyListFragmentV5 fragment;

    private SupplyListFragmentV5$$Lambda$5(SupplyListFragmentV5 fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(SupplyListFragmentV5 fragment) {
        return new SupplyListFragmentV5$$Lambda$5(fragment);
    }

    public void call(Object obj) {
        SupplyListFragmentV5.saveFilterHistory(this.fragment, (HashSet) obj);
    }
}
