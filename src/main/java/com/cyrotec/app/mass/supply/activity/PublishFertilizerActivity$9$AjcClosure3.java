package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Run by EventHandler.aroundExecution. State holds the listener, the view and the join point, and
 * is passed to onClickAdvised.
 */
public class PublishFertilizerActivity$9$AjcClosure3 extends AroundClosure
{
  public PublishFertilizerActivity$9$AjcClosure3(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    PublishFertilizerActivity$9.onClickAdvised((PublishFertilizerActivity$9)paramArrayOfObject[0], (View)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
