/*
 * Stateless Rx Action1 that hands each received Throwable to the static
 * DrawerFilterView.access$5700.
 */
package com.cyrotec.app.mass.supply.view;

import rx.functions.Action1;

final class DrawerFilterView$$Lambda$17 implements Action1 {
    private static final DrawerFilterView$$Lambda$17 INSTANCE = new DrawerFilterView$$Lambda$17();

    private DrawerFilterView$$Lambda$17() {
    }

    /**
     * Nothing is captured, so every call returns the one shared INSTANCE.
     */
    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        DrawerFilterView.access$5700((Throwable) obj);
    }
}
