/*
 * Around closure handed to EventHandler.handleClick by RowClickListener.onClick; run ignores its
 * args and passes state, packed as listener, view, join point, on to
 * RowClickListener.onClickAdvice.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MySupplyListAdapter$1$AjcClosure3 extends AroundClosure {
    public MySupplyListAdapter$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MySupplyListAdapter.RowClickListener.onClickAdvice((MySupplyListAdapter.RowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
