/*
 * Around closure whose run calls the static PublishFertilizerActivity.onClickAdvised with the
 * activity, clicked view and JoinPoint saved in its state.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$AjcClosure7 extends AroundClosure
{
  public PublishFertilizerActivity$AjcClosure7(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // The three-slot state array replaces args; the slot order must match the casts on the next
    // line.
    paramArrayOfObject = this.state;
    PublishFertilizerActivity.onClickAdvised((PublishFertilizerActivity)paramArrayOfObject[0], (View)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
