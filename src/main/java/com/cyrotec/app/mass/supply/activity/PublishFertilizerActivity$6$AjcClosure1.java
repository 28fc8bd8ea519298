/*
 * Around closure whose run calls PublishFertilizerActivity$6.onClickBody, which dismisses the
 * dialog, using the listener, dialog, which and joinPoint kept in its state.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishFertilizerActivity$6$AjcClosure1 extends AroundClosure
{
  public PublishFertilizerActivity$6$AjcClosure1(Object[] args)
  {
    super(args);
  }

  @Override
  public Object run(Object[] args)
  {
    // The args parameter is ignored, and the state array from construction supplies the arguments
    // instead.
    args = this.state;
    PublishFertilizerActivity$6.onClickBody((PublishFertilizerActivity$6)args[0], (DialogInterface)args[1], Conversions.intValue(args[2]), (JoinPoint)args[3]);
    return null;
  }
}
