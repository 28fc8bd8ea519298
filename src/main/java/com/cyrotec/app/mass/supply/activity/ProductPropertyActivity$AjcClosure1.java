/*
 * AspectJ around-closure that, when EventHandler's onCreate advice proceeds, takes the stored
 * activity, Bundle and JoinPoint and runs ProductPropertyActivity.performCreate, ignoring the
 * arguments passed to run.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyActivity$AjcClosure1
  extends AroundClosure
{
  public ProductPropertyActivity$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    args = this.state;
    ProductPropertyActivity.performCreate((ProductPropertyActivity)args[0], (Bundle)args[1], (JoinPoint)args[2]);
    return null;
  }
}
