/*
 * Wraps a pending click as a closure: its state array holds the listener, view and join point, and
 * run hands them to OtherSupplyClickListener.dispatchOnClick, which starts the second, event-level
 * wrapping step.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherSupplyClickListener$AjcClosure3 extends AroundClosure {
    public OtherSupplyClickListener$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        OtherSupplyClickListener.dispatchOnClick((OtherSupplyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
