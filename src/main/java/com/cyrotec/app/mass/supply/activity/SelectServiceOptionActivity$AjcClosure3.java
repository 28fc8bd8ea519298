/*
 * Closure for the inner click-event advice: run ignores its argument and calls handleConfirmClick
 * with the activity, clicked view and join point stored at construction, in that order.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectServiceOptionActivity$AjcClosure3 extends AroundClosure
{
  public SelectServiceOptionActivity$AjcClosure3(Object[] args)
  {
    super(args); } 
  public Object run(Object[] args) { Object[] state = (Object[])this.state;
    SelectServiceOptionActivity.handleConfirmClick((SelectServiceOptionActivity)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
