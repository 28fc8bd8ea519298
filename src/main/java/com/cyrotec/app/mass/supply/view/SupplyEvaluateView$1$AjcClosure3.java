/*
 * Outer around-closure built by onClick that unpacks listener, view and join point from its state
 * by index and calls jumpToEvaluateList, which wraps the click body in a second closure.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyEvaluateView$1$AjcClosure3 extends AroundClosure {
    public SupplyEvaluateView$1$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyEvaluateView.EvaluateListClickListener.jumpToEvaluateList((SupplyEvaluateView.EvaluateListClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
