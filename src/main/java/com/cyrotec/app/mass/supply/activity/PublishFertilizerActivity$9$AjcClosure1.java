/*
 * Around closure whose run calls PublishFertilizerActivity$9.onClickBody with the listener, view
 * and JoinPoint held in its state.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$9$AjcClosure1 extends AroundClosure
{
  public PublishFertilizerActivity$9$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    // The passed args are ignored, and the three-slot state array is used instead.
    args = this.state;
    PublishFertilizerActivity$9.onClickBody((PublishFertilizerActivity$9)args[0], (View)args[1], (JoinPoint)args[2]);
    return null;
  }
}
