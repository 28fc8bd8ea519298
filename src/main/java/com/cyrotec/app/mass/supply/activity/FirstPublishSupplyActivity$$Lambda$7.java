/*
 * Captures a Product rather than an activity. Given an IProductDao, it returns
 * FirstPublishSupplyActivity.saveProduct for that product, so the write runs as a Func1 step.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.entity.Product;

import rx.functions.Func1;

final /* synthetic */ class FirstPublishSupplyActivity$$Lambda$7 implements Func1 {
  private final Product arg$1;

  private FirstPublishSupplyActivity$$Lambda$7(Product product) {
    this.arg$1 = product;
  }

  public static Func1 create(Product product) {
    return new FirstPublishSupplyActivity$$Lambda$7(product);
  }

  @Override
  public Object call(Object obj) {
    // Each instance saves the product given to create, whichever DAO arrives.
    return FirstPublishSupplyActivity.saveProduct(this.arg$1, (IProductDao) obj);
  }
}
