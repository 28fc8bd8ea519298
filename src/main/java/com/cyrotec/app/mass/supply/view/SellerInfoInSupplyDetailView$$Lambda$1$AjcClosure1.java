/*
 * AspectJ around-closure for the innermost step of a warning-label click: when run, it unpacks the
 * listener, view and join point stored in state and calls handleWarningClickAspect.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SellerInfoInSupplyDetailView$$Lambda$1$AjcClosure1 extends AroundClosure {
    public SellerInfoInSupplyDetailView$$Lambda$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SellerInfoInSupplyDetailView$$Lambda$1.handleWarningClickAspect((SellerInfoInSupplyDetailView$$Lambda$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
