/*
 * Func1 that maps an IProductDao to whatever the activity's access$3400 returns for that DAO. Each
 * factory call creates a new instance that captures the given activity, and a value that is not an
 * IProductDao fails the cast.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;

final class PublishSupplyActivity$$Lambda$1 implements rx.functions.Func1 {
  private final PublishSupplyActivity activity;
  
  private PublishSupplyActivity$$Lambda$1(PublishSupplyActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Func1 lambdaFactory$(PublishSupplyActivity activity) {
    return new PublishSupplyActivity$$Lambda$1(activity);
  }

  @Override
  public Object call(Object value) {
    return PublishSupplyActivity.access$3400(this.activity, (IProductDao) value);
  }
}
