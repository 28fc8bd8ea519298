/*
 * Around closure whose run calls onClick on the PublishFertilizerActivity in state slot 0, with
 * the View in slot 1.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$AjcClosure5 extends AroundClosure
{
  public PublishFertilizerActivity$AjcClosure5(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    // Arguments come from the captured state, not from the args passed to run.
    args = this.state;
    ((PublishFertilizerActivity)args[0]).onClick((View)args[1]);
    return null;
  }
}
