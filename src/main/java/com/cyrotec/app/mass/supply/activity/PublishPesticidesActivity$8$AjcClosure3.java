/*
 * Around-closure for PublishPesticidesActivity$8. run unpacks the same four saved slots and calls
 * onClickAspect, which begins the inner hook layer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$8$AjcClosure3 extends AroundClosure {
    public PublishPesticidesActivity$8$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The index in state[2] was boxed with Conversions.intObject, and intValue reverses that.
        PublishPesticidesActivity$8.onClickAspect((PublishPesticidesActivity$8) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
