/*
 * Wraps an activity as an RxJava Func1 whose call casts its argument to ICityDao and passes the
 * activity and the DAO to the static lambda$loadProvinceNativeData$5, returning that result. The
 * constructor is private, so instances come from lambdaFactory$.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;

import rx.functions.Func1;

final /* synthetic */ class PublishPesticidesActivity$$Lambda$5 implements Func1 {
    private final PublishPesticidesActivity arg$1;

    private PublishPesticidesActivity$$Lambda$5(PublishPesticidesActivity publishPesticidesActivity) {
        this.arg$1 = publishPesticidesActivity;
    }

    public static Func1 lambdaFactory$(PublishPesticidesActivity publishPesticidesActivity) {
        return new PublishPesticidesActivity$$Lambda$5(publishPesticidesActivity);
    }

    public Object call(Object obj) {
        return PublishPesticidesActivity.lambda$loadProvinceNativeData$5(this.arg$1, (ICityDao) obj);
    }
}
