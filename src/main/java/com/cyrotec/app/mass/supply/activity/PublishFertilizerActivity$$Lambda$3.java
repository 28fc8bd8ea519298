/*
 * Wraps a static helper as an RxJava Func1. The Integer given to lambdaFactory$ is fixed in arg$1
 * and passed, with each ICityDao received, to access$2900; no activity instance is held.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;

import rx.functions.Func1;

final /* synthetic */ class PublishFertilizerActivity$$Lambda$3 implements Func1 {
    private final Integer arg$1;

    private PublishFertilizerActivity$$Lambda$3(Integer num) {
        this.arg$1 = num;
    }

    public static Func1 lambdaFactory$(Integer num) {
        return new PublishFertilizerActivity$$Lambda$3(num);
    }

    public Object call(Object obj) {
        return PublishFertilizerActivity.access$2900(this.arg$1, (ICityDao) obj);
    }
}
