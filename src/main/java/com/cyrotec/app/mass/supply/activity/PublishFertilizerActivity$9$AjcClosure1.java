package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Run by EventHandler.aroundBody. State holds the listener, the clicked view and the join point,
 * and is passed to onClickBody.
 */
public class PublishFertilizerActivity$9$AjcClosure1 extends AroundClosure
{
  public PublishFertilizerActivity$9$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    PublishFertilizerActivity$9.onClickBody((PublishFertilizerActivity$9)paramArrayOfObject[0], (View)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
