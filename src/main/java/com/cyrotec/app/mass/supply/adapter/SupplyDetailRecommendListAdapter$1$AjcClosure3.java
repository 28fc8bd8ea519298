/*
 * An AroundClosure whose run reads the listener, view and join point from its state array and
 * passes them to ItemClickListener.trackOpenSupplyDetail; onClick hands this closure to
 * EventHandler.aroundOnClick.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailRecommendListAdapter$1$AjcClosure3 extends AroundClosure
{
  public SupplyDetailRecommendListAdapter$1$AjcClosure3(Object[] arguments)
  {
    super(arguments);
  }

  public Object run(Object[] arguments)
  {
    Object[] state = this.state;
    SupplyDetailRecommendListAdapter.ItemClickListener.trackOpenSupplyDetail((SupplyDetailRecommendListAdapter.ItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
