package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * onCreate closure. State holds the activity, the saved Bundle (null on a fresh start) and the
 * join point, and is passed to onCreateBody.
 */
public class PublishFertilizerActivity$AjcClosure1 extends AroundClosure
{
  public PublishFertilizerActivity$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    ((PublishFertilizerActivity)paramArrayOfObject[0]).onCreate((Bundle)paramArrayOfObject[1]);
    return null;
  }
}
