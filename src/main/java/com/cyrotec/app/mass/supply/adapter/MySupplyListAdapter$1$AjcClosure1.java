/*
 * Around closure that runs RowClickListener.onClickAction for EventHandler.proceedClick; run
 * ignores its args and casts state in the order onClickAdvice packs it: listener, view, join
 * point.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MySupplyListAdapter$1$AjcClosure1 extends AroundClosure {
    public MySupplyListAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MySupplyListAdapter.RowClickListener.onClickAction((MySupplyListAdapter.RowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
