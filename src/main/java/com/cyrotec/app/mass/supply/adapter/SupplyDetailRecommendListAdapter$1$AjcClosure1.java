/*
 * An AroundClosure whose run reads the listener, view and join point from its state array, in that
 * order, and passes them to ItemClickListener.openSupplyDetail, returning null because that method
 * is void.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailRecommendListAdapter$1$AjcClosure1 extends AroundClosure
{
  public SupplyDetailRecommendListAdapter$1$AjcClosure1(Object[] arguments)
  {
    super(arguments);
  }

  public Object run(Object[] arguments)
  {
    Object[] state = this.state;
    SupplyDetailRecommendListAdapter.ItemClickListener.openSupplyDetail((SupplyDetailRecommendListAdapter.ItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
