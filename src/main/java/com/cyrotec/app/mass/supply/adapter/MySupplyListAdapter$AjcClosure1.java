/*
 * Around closure that runs the adapter's onClickAction for EventHandler.proceedClick; run ignores
 * its args and casts state as adapter, clicked view, join point, the order onClickAdvice packs.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MySupplyListAdapter$AjcClosure1 extends AroundClosure {
    public MySupplyListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MySupplyListAdapter.onClickAction((MySupplyListAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
