/*
 * Around-closure built in SupplyFlowActivity.onCreate. Its run calls initFromIntent with the
 * activity, Bundle and join point, so the creation work happens only when
 * EventHandler.aroundOnCreate proceeds.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyFlowActivity$AjcClosure1 extends AroundClosure {
    public SupplyFlowActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyFlowActivity.initFromIntent((SupplyFlowActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
