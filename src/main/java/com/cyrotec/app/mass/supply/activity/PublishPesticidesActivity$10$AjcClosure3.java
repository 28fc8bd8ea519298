/*
 * AspectJ around closure whose run unpacks its stored state (listener, dialog, boxed which and
 * join point) and calls dismissDialogAdvice. That method hands the inner closure on to
 * EventHandler.aroundInner, and run returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$10$AjcClosure3 extends AroundClosure {
    public PublishPesticidesActivity$10$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishPesticidesActivity$10.dismissDialogAdvice((PublishPesticidesActivity$10) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
