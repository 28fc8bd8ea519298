/*
 * AroundClosure whose run ignores its argument and calls
 * SupplyDetailActivity$$Lambda$11.onClickBody with the listener, View and JoinPoint stored in
 * state at indexes 0, 1 and 2, then returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$$Lambda$11$AjcClosure1
extends AroundClosure {
    public SupplyDetailActivity$$Lambda$11$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        SupplyDetailActivity$$Lambda$11.onClickBody((SupplyDetailActivity$$Lambda$11)objectArray2[0], (View)objectArray2[1], (JoinPoint)objectArray2[2]);
        return null;
    }
}
