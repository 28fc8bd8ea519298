/*
 * Around closure that runs OnSaleConfirmListener.onConfirmAction for EventHandler.proceedClick;
 * run ignores its args, casts state as listener, dialog and join point, and unboxes the which
 * value stored at index 2 with Conversions.intValue.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MySupplyListAdapter$3$AjcClosure1 extends AroundClosure {
    public MySupplyListAdapter$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MySupplyListAdapter.OnSaleConfirmListener.onConfirmAction((MySupplyListAdapter.OnSaleConfirmListener) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
