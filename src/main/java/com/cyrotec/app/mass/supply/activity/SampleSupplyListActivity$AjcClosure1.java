/*
 * Around closure that, when the onCreate advice proceeds, unpacks the activity, saved-state bundle
 * and join point from state and runs SampleSupplyListActivity.onCreateAdvice.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SampleSupplyListActivity$AjcClosure1 extends AroundClosure {
    public SampleSupplyListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SampleSupplyListActivity.onCreateAdvice((SampleSupplyListActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
