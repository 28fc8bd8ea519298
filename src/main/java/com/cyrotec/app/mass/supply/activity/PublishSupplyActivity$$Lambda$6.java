/*
 * Stateless Action1 that passes each emitted Throwable to the static access$3700. Nothing is
 * captured, so the factory always returns one shared instance.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final class PublishSupplyActivity$$Lambda$6 implements Action1 {
  private static final PublishSupplyActivity$$Lambda$6 instance = new PublishSupplyActivity$$Lambda$6();
  
  private PublishSupplyActivity$$Lambda$6() {}
  
  public static Action1 lambdaFactory$() {
    return instance;
  }
  
  @Override
  public void call(Object value) {
    PublishSupplyActivity.access$3700((Throwable) value);
  }
}
