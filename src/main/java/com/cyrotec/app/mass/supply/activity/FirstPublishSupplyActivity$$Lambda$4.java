/*
 * Maps an IProductDao to whatever FirstPublishSupplyActivity.loadProductSkus returns for the
 * captured activity. This lets the SKU load run as a Func1 step in an Rx chain.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;

import rx.functions.Func1;

final /* synthetic */ class FirstPublishSupplyActivity$$Lambda$4 implements Func1 {
  private final FirstPublishSupplyActivity arg$1;

  private FirstPublishSupplyActivity$$Lambda$4(FirstPublishSupplyActivity arg$1) {
    this.arg$1 = arg$1;
  }

  public static Func1 create(FirstPublishSupplyActivity firstPublishSupplyActivity) {
    return new FirstPublishSupplyActivity$$Lambda$4(firstPublishSupplyActivity);
  }

  @Override
  public Object call(Object obj) {
    // The activity goes first because the static target takes it as an explicit parameter.
    return FirstPublishSupplyActivity.loadProductSkus(this.arg$1, (IProductDao) obj);
  }
}
