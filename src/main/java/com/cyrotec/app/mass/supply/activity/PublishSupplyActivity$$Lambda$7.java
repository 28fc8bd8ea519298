/*
 * Func1 that captures a Product instead of the activity. Given an IProductDao, it returns the
 * static access$3800 applied to that product and DAO. Each factory call captures the product it is
 * given.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.entity.Product;

final class PublishSupplyActivity$$Lambda$7 implements rx.functions.Func1 {
  private final Product product;
  
  private PublishSupplyActivity$$Lambda$7(Product product) {
    this.product = product;
  }
  
  public static rx.functions.Func1 lambdaFactory$(Product product) {
    return new PublishSupplyActivity$$Lambda$7(product);
  }
  
  @Override
  public Object call(Object value) {
    return PublishSupplyActivity.access$3800(this.product, (IProductDao) value);
  }
}
