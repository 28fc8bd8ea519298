/*
 * Closure whose run ignores its argument and calls BackClickListener.handleClick with the
 * listener, view and join point stored in its state array, in that order.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectServiceOptionActivity$1$AjcClosure1 extends AroundClosure {
  public SelectServiceOptionActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SelectServiceOptionActivity.BackClickListener.handleClick((SelectServiceOptionActivity.BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
