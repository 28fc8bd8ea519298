/*
 * Func1 that captures an Integer instead of the activity. On call it casts its argument to
 * ICityDao, passes both to the static lambda$loadProvinceNativeData$6 and returns the result.
 * Instances are built through lambdaFactory$.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;

import rx.functions.Func1;

final /* synthetic */ class PublishPesticidesActivity$$Lambda$6 implements Func1 {
    private final Integer arg$1;

    private PublishPesticidesActivity$$Lambda$6(Integer num) {
        this.arg$1 = num;
    }

    public static Func1 lambdaFactory$(Integer num) {
        return new PublishPesticidesActivity$$Lambda$6(num);
    }

    public Object call(Object obj) {
        return PublishPesticidesActivity.lambda$loadProvinceNativeData$6(this.arg$1, (ICityDao) obj);
    }
}
