/*
 * AspectJ around closure built by PreviewClickListener.onClick: run unpacks listener, view and
 * join point in that order and calls trackOnClick, which wraps the same values in the
 * handleOnClick closure.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TradingHistoryListFragment$HistoryPicAdapter$1$AjcClosure3 extends AroundClosure {

  public TradingHistoryListFragment$HistoryPicAdapter$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    TradingHistoryListFragment.HistoryPicAdapter.PreviewClickListener.trackOnClick((TradingHistoryListFragment.HistoryPicAdapter.PreviewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
