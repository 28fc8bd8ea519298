/*
 * Wraps the fragment, its saved-state Bundle and a join point in an AspectJ around closure whose
 * run method casts them by index and calls TradingHistoryListFragment.handleOnCreate, returning
 * null.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TradingHistoryListFragment$AjcClosure1 extends AroundClosure {

  public TradingHistoryListFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    TradingHistoryListFragment.handleOnCreate((TradingHistoryListFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
