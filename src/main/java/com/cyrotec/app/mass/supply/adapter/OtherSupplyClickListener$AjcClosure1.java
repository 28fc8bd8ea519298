/*
 * Keeps the listener, the clicked view and the join point in its state array and, when the around
 * advice runs it, passes them to OtherSupplyClickListener.openSupplyDetail, always returning null.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherSupplyClickListener$AjcClosure1 extends AroundClosure {
    public OtherSupplyClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        OtherSupplyClickListener.openSupplyDetail((OtherSupplyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
