/*
 * Around-closure for the outer layer of PublishPesticidesActivity$7. run unpacks the saved state
 * in the same four-slot order and calls onClickAspect, which starts the inner hook layer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$7$AjcClosure3 extends AroundClosure {
    public PublishPesticidesActivity$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[2] holds the button index boxed by Conversions.intObject, so intValue unboxes it
        // back to an int.
        PublishPesticidesActivity$7.onClickAspect((PublishPesticidesActivity$7) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
