package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.mass.pluginConnector.ImplFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

/** Stand-in for the host's Rx DAO access: emits the DAO on the io thread. */
public class RxDao {
    public static <T> Observable<T> create(Class<T> type) {
        return Observable.fromCallable(() -> ImplFactory.getImpl(type)).subscribeOn(Schedulers.io());
    }
}
