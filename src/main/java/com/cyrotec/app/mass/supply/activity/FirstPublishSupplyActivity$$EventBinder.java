/*
 * Subscribes a host screen to String events keyed "off_confirm" on the shared RxEvents bus, with
 * delivery moved to the Android main thread. It returns an UnBinder holding that one subscription
 * so the caller can release it when the screen goes away.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.android.schedulers.AndroidSchedulers;

public final class FirstPublishSupplyActivity$$EventBinder implements IEventBinder<FirstPublishSupplyActivity> {

  @Override
  public UnBinder binding(Object host) {
    // The cast is unchecked, so a host of any other type throws ClassCastException here.
    return bindEvents((FirstPublishSupplyActivity) host);
  }

  public UnBinder bindEvents(final FirstPublishSupplyActivity activity) {
    final UnBinder binder = new UnBinder();

    binder.add(RxEvents.getInstance()
        .asObservable(String.class, new String[]{"off_confirm"})
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new FirstPublishSupplyActivity$$EventBinder$1(this, activity)));

    return binder;
  }
}
