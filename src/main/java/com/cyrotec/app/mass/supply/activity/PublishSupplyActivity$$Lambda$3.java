/*
 * Stateless Action1 that passes each emitted Throwable to the static access$3500. Nothing is
 * captured, so the factory always returns one shared instance.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final class PublishSupplyActivity$$Lambda$3 implements Action1 {
  private static final PublishSupplyActivity$$Lambda$3 instance = new PublishSupplyActivity$$Lambda$3();
  
  private PublishSupplyActivity$$Lambda$3() {}
  
  public static Action1 lambdaFactory$() {
    return instance;
  }
  
  @Override
  public void call(Object value) {
    PublishSupplyActivity.access$3500((Throwable) value);
  }
}
