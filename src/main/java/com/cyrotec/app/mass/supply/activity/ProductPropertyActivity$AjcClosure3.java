/*
 * AspectJ around-closure built by dispatchClick: when the advice proceeds, it takes the activity,
 * clicked View and JoinPoint from its stored state and calls handleClick.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyActivity$AjcClosure3
  extends AroundClosure
{
  public ProductPropertyActivity$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    args = this.state;
    ProductPropertyActivity.handleClick((ProductPropertyActivity)args[0], (View)args[1], (JoinPoint)args[2]);
    return null;
  }
}
