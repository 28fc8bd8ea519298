/*
 * Closure holding the activity, saved-state bundle and join point; when the page-create advice
 * proceeds, run ignores its own argument and calls handleOnCreate with those three stored values.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectServiceOptionActivity$AjcClosure1 extends AroundClosure
{
  public SelectServiceOptionActivity$AjcClosure1(Object[] args)
  {
    super(args); } 
  public Object run(Object[] args) { Object[] state = (Object[])this.state;
    SelectServiceOptionActivity.handleOnCreate((SelectServiceOptionActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
