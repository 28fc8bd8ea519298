/*
 * Single shared Action1 that passes a Throwable to FirstPublishSupplyActivity.onLoadError. It
 * holds no state, so getInstance hands out the same instance every time.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final /* synthetic */ class FirstPublishSupplyActivity$$Lambda$6 implements Action1 {
  private static final FirstPublishSupplyActivity$$Lambda$6 instance = new FirstPublishSupplyActivity$$Lambda$6();

  private FirstPublishSupplyActivity$$Lambda$6() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object obj) {
    FirstPublishSupplyActivity.onLoadError((Throwable) obj);
  }
}
