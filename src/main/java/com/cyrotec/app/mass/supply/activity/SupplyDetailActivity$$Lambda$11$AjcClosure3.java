/*
 * AroundClosure whose run ignores its argument and calls
 * SupplyDetailActivity$$Lambda$11.onClickAdvice with the listener, View and JoinPoint held in
 * state slots 0 to 2, returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$$Lambda$11$AjcClosure3
extends AroundClosure {
    public SupplyDetailActivity$$Lambda$11$AjcClosure3(Object[] objectArray) {
        super(objectArray);
    }

    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        SupplyDetailActivity$$Lambda$11.onClickAdvice((SupplyDetailActivity$$Lambda$11)objectArray2[0], (View)objectArray2[1], (JoinPoint)objectArray2[2]);
        return null;
    }
}
