/*
 * Holds the five values onCreateView packs (fragment, inflater, container, bundle and join point,
 * in that order). Its run method casts them by the same indices, calls handleOnCreateView and
 * returns the root view that comes back.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TradingHistoryListFragment$AjcClosure3 extends AroundClosure {

  public TradingHistoryListFragment$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return TradingHistoryListFragment.handleOnCreateView((TradingHistoryListFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
  }
}
