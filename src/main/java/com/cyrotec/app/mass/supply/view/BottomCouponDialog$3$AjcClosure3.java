/*
 * Outer around-closure for the close button: run unpacks listener, view and join point from its
 * state and calls dismissAdvice, which hands the dismiss closure to aroundInteraction.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BottomCouponDialog$3$AjcClosure3 extends AroundClosure {
    public BottomCouponDialog$3$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BottomCouponDialog.CloseClickListener.dismissAdvice((BottomCouponDialog.CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
