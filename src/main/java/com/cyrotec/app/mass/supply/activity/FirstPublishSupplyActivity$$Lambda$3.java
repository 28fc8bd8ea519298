/*
 * Shared error handler that forwards a Throwable to FirstPublishSupplyActivity.onError. Because it
 * captures nothing, getInstance returns the same single instance every time.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final /* synthetic */ class FirstPublishSupplyActivity$$Lambda$3 implements Action1 {
  private static final FirstPublishSupplyActivity$$Lambda$3 instance = new FirstPublishSupplyActivity$$Lambda$3();

  private FirstPublishSupplyActivity$$Lambda$3() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object obj) {
    FirstPublishSupplyActivity.onError((Throwable) obj);
  }
}
