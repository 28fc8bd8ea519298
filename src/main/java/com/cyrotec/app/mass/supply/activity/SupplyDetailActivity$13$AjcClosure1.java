/*
 * An AspectJ around-closure for SupplyDetailActivity$13: run unpacks listener, clicked View and
 * JoinPoint from state in that order, calls goToMyFavor, and returns null because the body is
 * void.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$13$AjcClosure1 extends AroundClosure {
    public SupplyDetailActivity$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyDetailActivity$13.goToMyFavor((SupplyDetailActivity$13) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
