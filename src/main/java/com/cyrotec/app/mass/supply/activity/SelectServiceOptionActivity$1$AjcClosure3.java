/*
 * Closure for the outer click advice: run calls BackClickListener.dispatchClick with the stored
 * listener, view and join point, which then wraps handleClick in the inner click-event advice.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectServiceOptionActivity$1$AjcClosure3 extends AroundClosure {
  public SelectServiceOptionActivity$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SelectServiceOptionActivity.BackClickListener.dispatchClick((SelectServiceOptionActivity.BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
