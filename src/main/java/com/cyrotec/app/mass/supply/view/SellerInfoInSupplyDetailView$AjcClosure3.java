/*
 * AspectJ around-closure for the outer step of that click: run unpacks the view, the clicked child
 * and the join point from state and calls dispatchClickAdvice.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SellerInfoInSupplyDetailView$AjcClosure3 extends AroundClosure {
    public SellerInfoInSupplyDetailView$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SellerInfoInSupplyDetailView.dispatchClickAdvice((SellerInfoInSupplyDetailView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
