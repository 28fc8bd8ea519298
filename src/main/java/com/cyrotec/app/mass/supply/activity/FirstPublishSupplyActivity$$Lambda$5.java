/*
 * Hands each emitted Product and the captured activity to
 * FirstPublishSupplyActivity.updateProduct, so an Rx subscriber can apply a loaded product to that
 * screen.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.entity.Product;

import rx.functions.Action1;

final /* synthetic */ class FirstPublishSupplyActivity$$Lambda$5 implements Action1 {
  private final FirstPublishSupplyActivity arg$1;

  private FirstPublishSupplyActivity$$Lambda$5(FirstPublishSupplyActivity arg$1) {
    this.arg$1 = arg$1;
  }

  public static Action1 create(FirstPublishSupplyActivity firstPublishSupplyActivity) {
    return new FirstPublishSupplyActivity$$Lambda$5(firstPublishSupplyActivity);
  }

  @Override
  public void call(Object obj) {
    // Casting fails with ClassCastException on any non-Product emission.
    FirstPublishSupplyActivity.updateProduct(this.arg$1, (Product) obj);
  }
}
