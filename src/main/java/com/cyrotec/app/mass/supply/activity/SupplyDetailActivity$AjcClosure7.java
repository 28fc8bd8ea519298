/*
 * Around-closure whose run forwards the saved activity, view and join point to
 * SupplyDetailActivity.onClickAdviceBody. The state array must hold those three in that order, or
 * the casts fail.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$AjcClosure7 extends AroundClosure {
    public SupplyDetailActivity$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyDetailActivity.onClickAdviceBody((SupplyDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
