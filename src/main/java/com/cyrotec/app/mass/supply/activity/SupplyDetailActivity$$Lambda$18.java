/*
 * Func1 bound to one SupplyDetailActivity that, given an IFriendDao, returns
 * SupplyDetailActivity.access$6100's result for that activity and DAO; since it keeps the
 * activity, lambdaFactory$ builds a fresh instance per call.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;

import rx.functions.Func1;

final class SupplyDetailActivity$$Lambda$18 implements Func1 {
    private final SupplyDetailActivity arg$1;

    private SupplyDetailActivity$$Lambda$18(SupplyDetailActivity supplyDetailActivity) {
        this.arg$1 = supplyDetailActivity;
    }

    public static Func1 lambdaFactory$(SupplyDetailActivity supplyDetailActivity) {
        return new SupplyDetailActivity$$Lambda$18(supplyDetailActivity);
    }

    @Override
    public Object call(Object object) {
        return SupplyDetailActivity.access$6100(this.arg$1, (IFriendDao)object);
    }
}
