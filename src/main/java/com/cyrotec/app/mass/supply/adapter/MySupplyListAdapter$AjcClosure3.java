/*
 * Around closure handed to EventHandler.handleClick by the adapter's onClick; run ignores its args
 * and passes state, packed as adapter, view, join point, to onClickAdvice.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MySupplyListAdapter$AjcClosure3 extends AroundClosure {
    public MySupplyListAdapter$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MySupplyListAdapter.onClickAdvice((MySupplyListAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
