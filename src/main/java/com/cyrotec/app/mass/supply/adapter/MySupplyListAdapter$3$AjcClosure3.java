/*
 * Around closure handed to EventHandler.handleClick by OnSaleConfirmListener.onClick; run ignores
 * its args, unboxes the which value stored at state index 2 and passes it with listener, dialog
 * and join point to onConfirmAdvice.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MySupplyListAdapter$3$AjcClosure3 extends AroundClosure {
    public MySupplyListAdapter$3$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MySupplyListAdapter.OnSaleConfirmListener.onConfirmAdvice((MySupplyListAdapter.OnSaleConfirmListener) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
