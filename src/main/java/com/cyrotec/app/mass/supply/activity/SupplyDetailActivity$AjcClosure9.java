/*
 * Around-closure whose run forwards the saved activity, Intent and join point to
 * SupplyDetailActivity.intentMethodBody. The casts require exactly that order in the state array.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$AjcClosure9 extends AroundClosure {
    public SupplyDetailActivity$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyDetailActivity.intentMethodBody((SupplyDetailActivity) state[0], (Intent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
