/*
 * Closure for the outer click advice: run calls the activity's dispatchClick with the stored
 * activity, view and join point, which then wraps handleConfirmClick in the inner click-event
 * advice.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectSupplyLogisticsActivity$AjcClosure5 extends AroundClosure
{
  public SelectSupplyLogisticsActivity$AjcClosure5(Object[] args)
  {
    super(args); } 
  public Object run(Object[] args) { Object[] state = (Object[])this.state;
    SelectSupplyLogisticsActivity.dispatchClick((SelectSupplyLogisticsActivity)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
