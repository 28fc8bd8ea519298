/*
 * Subscribes a PublishSupplyActivity to String events on the shared RxEvents bus under the
 * "off_confirm" tag. Events are delivered on the Android main thread to the activity's
 * onOffSupply. The returned UnBinder holds the subscription so that the caller can release it
 * later.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.android.schedulers.AndroidSchedulers;

public final class PublishSupplyActivity$$EventBinder implements IEventBinder<PublishSupplyActivity> {
    @Override
  public UnBinder binding(Object activity) {
    return this.bindActivity((PublishSupplyActivity) activity);
  }

  public UnBinder bindActivity(final PublishSupplyActivity activity) {
    UnBinder binder = new UnBinder();
    //onOffSupply
    binder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"off_confirm"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new PublishSupplyActivity$$EventBinder$1(this, activity)));
    return binder;
  };
}
