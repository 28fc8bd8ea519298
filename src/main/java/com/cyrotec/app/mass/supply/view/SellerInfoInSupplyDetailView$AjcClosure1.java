/*
 * AspectJ around-closure for the innermost step of a click on the view's seller row or credit
 * block: run unpacks state and calls handleClickAspect.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SellerInfoInSupplyDetailView$AjcClosure1 extends AroundClosure {
    public SellerInfoInSupplyDetailView$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SellerInfoInSupplyDetailView.handleClickAspect((SellerInfoInSupplyDetailView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
