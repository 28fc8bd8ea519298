/*
 * Adapts a DAO-to-result step for an Rx chain. call receives an IProductDao and forwards it, with
 * the captured activity, to FirstPublishSupplyActivity.loadProduct, returning that result.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;

import rx.functions.Func1;

final /* synthetic */ class FirstPublishSupplyActivity$$Lambda$1 implements Func1 {
  private final FirstPublishSupplyActivity arg$1;

  private FirstPublishSupplyActivity$$Lambda$1(FirstPublishSupplyActivity arg$1) {
    this.arg$1 = arg$1;
  }

  public static Func1 create(FirstPublishSupplyActivity firstPublishSupplyActivity) {
    return new FirstPublishSupplyActivity$$Lambda$1(firstPublishSupplyActivity);
  }

  @Override
  public Object call(Object obj) {
    // The cast throws ClassCastException if the stream emits anything but an IProductDao.
    return FirstPublishSupplyActivity.loadProduct(this.arg$1, (IProductDao) obj);
  }
}
