/*
 * Adapts a PublishFertilizerActivity method to RxJava's Func1: the activity given to
 * lambdaFactory$ is kept in arg$1, and each call passes it with the incoming IWholesaleMarketDao
 * to access$3000 and returns that result.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.IWholesaleMarketDao;

import rx.functions.Func1;

final /* synthetic */ class PublishFertilizerActivity$$Lambda$4 implements Func1 {
    private final PublishFertilizerActivity arg$1;

    private PublishFertilizerActivity$$Lambda$4(PublishFertilizerActivity publishFertilizerActivity) {
        this.arg$1 = publishFertilizerActivity;
    }

    /**
     * Each call builds a fresh wrapper around the given activity.
     */
    public static Func1 lambdaFactory$(PublishFertilizerActivity publishFertilizerActivity) {
        return new PublishFertilizerActivity$$Lambda$4(publishFertilizerActivity);
    }

    public Object call(Object obj) {
        return PublishFertilizerActivity.access$3000(this.arg$1, (IWholesaleMarketDao) obj);
    }
}
