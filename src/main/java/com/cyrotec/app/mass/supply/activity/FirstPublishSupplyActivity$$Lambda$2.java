/*
 * Passes each emitted Product, together with the captured activity, to
 * FirstPublishSupplyActivity.bindProduct. Instances come only from create, one per activity.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.entity.Product;

import rx.functions.Action1;

final /* synthetic */ class FirstPublishSupplyActivity$$Lambda$2 implements Action1 {
  private final FirstPublishSupplyActivity arg$1;

  private FirstPublishSupplyActivity$$Lambda$2(FirstPublishSupplyActivity arg$1) {
    this.arg$1 = arg$1;
  }

  public static Action1 create(FirstPublishSupplyActivity firstPublishSupplyActivity) {
    return new FirstPublishSupplyActivity$$Lambda$2(firstPublishSupplyActivity);
  }

  @Override
  public void call(Object obj) {
    // A non-Product emission fails here with ClassCastException.
    FirstPublishSupplyActivity.bindProduct(this.arg$1, (Product) obj);
  }
}
