/*
 * AspectJ around-closure for the outer step of a claim-icon click: run unpacks the listener, view
 * and join point from state and calls dispatchClaimClickAdvice, which wraps the inner closure.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SellerInfoInSupplyDetailView$1$AjcClosure3 extends AroundClosure {
    public SellerInfoInSupplyDetailView$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SellerInfoInSupplyDetailView.ClaimClickListener.dispatchClaimClickAdvice((SellerInfoInSupplyDetailView.ClaimClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
