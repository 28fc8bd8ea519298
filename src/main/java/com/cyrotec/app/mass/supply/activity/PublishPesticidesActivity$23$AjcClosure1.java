/*
 * Closure whose run passes its stored listener, dialog, unboxed which and join point to
 * PublishPesticidesActivity$23.dismissDialog.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$23$AjcClosure1 extends AroundClosure {
    public PublishPesticidesActivity$23$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Each cast assumes the slot order set by the code that built the state array. run returns
        // null regardless.
        PublishPesticidesActivity$23.dismissDialog(((PublishPesticidesActivity$23) state[0]), ((DialogInterface) state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
