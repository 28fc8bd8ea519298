/*
 * Stateless Rx Func1 that maps each category sublist response through the static
 * DrawerFilterView.access$5800 and returns its result.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.plugin.common.api.CategoryApi;

import rx.functions.Func1;

final class DrawerFilterView$$Lambda$18 implements Func1 {
    private static final DrawerFilterView$$Lambda$18 INSTANCE = new DrawerFilterView$$Lambda$18();

    private DrawerFilterView$$Lambda$18() {
    }

    /**
     * One shared INSTANCE serves all callers because the function holds no state.
     */
    public static Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return DrawerFilterView.access$5800((CategoryApi.SubListResponse) obj);
    }
}
