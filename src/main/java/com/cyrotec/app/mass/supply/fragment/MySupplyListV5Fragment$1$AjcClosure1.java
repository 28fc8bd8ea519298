/*
 * AspectJ around-closure for the pull listener's onRefreshing. run reads the listener, header view
 * and join point from the saved state in the order onRefreshing stored them, then calls
 * pullRefresh.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class MySupplyListV5Fragment$1$AjcClosure1 extends AroundClosure {public MySupplyListV5Fragment$1$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state; MySupplyListV5Fragment.PullRefreshListener.pullRefresh((MySupplyListV5Fragment.PullRefreshListener) state[0], (View) state[1], (JoinPoint) state[2]);return null;}
}
