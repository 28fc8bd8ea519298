/*
 * Around closure whose run calls the static PublishFertilizerActivity.noArgMethodBody with the
 * activity and JoinPoint saved in its state array.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$AjcClosure3 extends AroundClosure
{
  public PublishFertilizerActivity$AjcClosure3(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // The args parameter is overwritten with the construction-time state, where slot 0 is the
    // activity and slot 1 the JoinPoint.
    paramArrayOfObject = this.state;
    PublishFertilizerActivity.noArgMethodBody((PublishFertilizerActivity)paramArrayOfObject[0], (JoinPoint)paramArrayOfObject[1]);
    return null;
  }
}
