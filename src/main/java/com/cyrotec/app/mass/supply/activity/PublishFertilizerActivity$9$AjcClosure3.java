/*
 * Outer around closure, given to aroundExecution, whose run calls
 * PublishFertilizerActivity$9.onClickAdvised with the saved listener, view and JoinPoint.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$9$AjcClosure3 extends AroundClosure
{
  public PublishFertilizerActivity$9$AjcClosure3(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    // The state array captured at construction replaces args.
    args = this.state;
    PublishFertilizerActivity$9.onClickAdvised((PublishFertilizerActivity$9)args[0], (View)args[1], (JoinPoint)args[2]);
    return null;
  }
}
