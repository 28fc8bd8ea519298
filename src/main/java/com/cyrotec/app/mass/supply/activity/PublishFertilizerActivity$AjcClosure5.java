package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Click closure. State holds the activity, the clicked view and the join point, and is passed to
 * onClickBody.
 */
public class PublishFertilizerActivity$AjcClosure5 extends AroundClosure
{
  public PublishFertilizerActivity$AjcClosure5(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    ((PublishFertilizerActivity)paramArrayOfObject[0]).onClick((View)paramArrayOfObject[1]);
    return null;
  }
}
