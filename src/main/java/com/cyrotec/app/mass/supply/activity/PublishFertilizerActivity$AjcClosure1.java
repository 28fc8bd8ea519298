/*
 * Around closure whose run calls onCreate on the PublishFertilizerActivity in state slot 0,
 * passing the Bundle in slot 1.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$AjcClosure1 extends AroundClosure
{
  public PublishFertilizerActivity$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    // The state array, not args, supplies the activity and its saved-instance Bundle.
    args = this.state;
    ((PublishFertilizerActivity)args[0]).onCreate((Bundle)args[1]);
    return null;
  }
}
