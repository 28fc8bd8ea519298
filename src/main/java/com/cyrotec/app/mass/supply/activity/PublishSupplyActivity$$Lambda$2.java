/*
 * Action1 that casts each emitted value to Product and hands it to the activity's access$200. A
 * value that is not a Product throws ClassCastException. Each factory call builds a new instance
 * that captures the activity.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.entity.Product;

import rx.functions.Action1;

final class PublishSupplyActivity$$Lambda$2 implements Action1 {
  private final PublishSupplyActivity activity;
  
  private PublishSupplyActivity$$Lambda$2(PublishSupplyActivity activity) {
    this.activity = activity;
  }
  
  public static Action1 lambdaFactory$(PublishSupplyActivity activity) {
    return new PublishSupplyActivity$$Lambda$2(activity);
  }
  
  @Override
  public void call(Object value) {
    PublishSupplyActivity.access$200(this.activity, (Product) value);
  }
}
