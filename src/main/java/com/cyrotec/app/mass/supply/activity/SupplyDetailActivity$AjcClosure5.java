/*
 * Around-closure whose run calls SupplyDetailActivity.onClick with the saved activity and View, so
 * the around handler decides when the click body runs.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$AjcClosure5 extends AroundClosure {
    public SupplyDetailActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ((SupplyDetailActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
