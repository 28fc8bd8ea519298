/*
 * Around closure that, when the advice proceeds, runs
 * SampleSupplyListActivity$$Lambda$1.onLoadMoreAdvice with the listener and join point stored in
 * state.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SampleSupplyListActivity$$Lambda$1$AjcClosure1 extends AroundClosure {
    public SampleSupplyListActivity$$Lambda$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SampleSupplyListActivity$$Lambda$1.onLoadMoreAdvice((SampleSupplyListActivity$$Lambda$1) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
