/*
 * Func1 holding one long that, given an ICategoryDao, returns SupplyDetailActivity.access$5700's
 * result for that long and DAO; each lambdaFactory$ call creates a new instance.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.ICategoryDao;

import rx.functions.Func1;

final class SupplyDetailActivity$$Lambda$13 implements Func1 {
    private final long arg$1;

    private SupplyDetailActivity$$Lambda$13(long l) {
        this.arg$1 = l;
    }

    public static Func1 lambdaFactory$(long l) {
        return new SupplyDetailActivity$$Lambda$13(l);
    }

    @Override
    public Object call(Object object) {
        return SupplyDetailActivity.access$5700(this.arg$1, (ICategoryDao)object);
    }
}
