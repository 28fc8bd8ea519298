/*
 * AspectJ around closure for a preview click: run casts its stored listener, view and join point
 * by index and calls PreviewClickListener.handleOnClick, which opens the picture gallery or the
 * video player.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TradingHistoryListFragment$HistoryPicAdapter$1$AjcClosure1 extends AroundClosure {

  public TradingHistoryListFragment$HistoryPicAdapter$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    TradingHistoryListFragment.HistoryPicAdapter.PreviewClickListener.handleOnClick((TradingHistoryListFragment.HistoryPicAdapter.PreviewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
