/*
 * Around-closure for SupplyDetailActivity.onCreate. Its run takes the activity and Bundle from the
 * state array, calls onCreate with them and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$AjcClosure1 extends AroundClosure {
    public SupplyDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ((SupplyDetailActivity) state[0]).onCreate((Bundle) state[1]);
        return null;
    }
}
