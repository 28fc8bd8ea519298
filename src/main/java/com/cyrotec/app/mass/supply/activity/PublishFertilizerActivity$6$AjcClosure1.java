package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Run by EventHandler.aroundBody. State holds the listener, the dialog, the boxed button index and
 * the join point, and is passed to onClickBody.
 */
public class PublishFertilizerActivity$6$AjcClosure1 extends AroundClosure
{
  public PublishFertilizerActivity$6$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    // The argument given to run is ignored; the state captured at construction is used instead.
    paramArrayOfObject = this.state;
    PublishFertilizerActivity$6.onClickBody((PublishFertilizerActivity$6)paramArrayOfObject[0], (DialogInterface)paramArrayOfObject[1], Conversions.intValue(paramArrayOfObject[2]), (JoinPoint)paramArrayOfObject[3]);
    return null;
  }
}
