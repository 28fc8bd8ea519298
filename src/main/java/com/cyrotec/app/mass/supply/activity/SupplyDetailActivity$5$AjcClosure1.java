/*
 * AspectJ around-closure whose run unpacks the saved listener, view and join point and calls
 * SupplyDetailActivity$5.startSupplyPage, the step that opens the supply page.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$5$AjcClosure1 extends AroundClosure {
    public SupplyDetailActivity$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes match the array built in trackClickAdvice: listener, view, join point.
        SupplyDetailActivity$5.startSupplyPage((SupplyDetailActivity$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
