/*
 * Around-closure whose run passes the saved listener, view and join point to
 * SupplyDetailActivity$5.trackClickAdvice, the second stage of the click chain.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$5$AjcClosure3 extends AroundClosure {
    public SupplyDetailActivity$5$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes match the array built in onClick; a different order would fail these casts.
        SupplyDetailActivity$5.trackClickAdvice((SupplyDetailActivity$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
