/*
 * Around-closure that unpacks the listener, clicked view and join point from its state array by
 * index, calls the click body trackClick, and returns null because that body is void.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyEvaluateView$1$AjcClosure1 extends AroundClosure {
    public SupplyEvaluateView$1$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyEvaluateView.EvaluateListClickListener.trackClick((SupplyEvaluateView.EvaluateListClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
