/*
 * Subscribes a SupplyDetailActivity to String events tagged "continue_call" on the RxEvents bus,
 * delivers them on the Android main thread, and returns an UnBinder holding that one subscription.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.android.schedulers.AndroidSchedulers;

public final class SupplyDetailActivity$$EventBinder implements IEventBinder<SupplyDetailActivity> {

  /**
   * The cast is unchecked, so a target that is not a SupplyDetailActivity throws
   * ClassCastException.
   */
  public UnBinder binding(Object target) {
    return bind((SupplyDetailActivity) target);
  }

  public UnBinder bind(SupplyDetailActivity target) {
    UnBinder binder = new UnBinder();
    binder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"continue_call"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new SupplyDetailActivity$$EventBinder$1(this, target)));
    return binder;
  }
}
