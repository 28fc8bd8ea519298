/*
 * Around-closure for PublishPesticidesActivity$9. run unpacks listener, dialog, boxed button index
 * and join point from the saved state, calls onClickBody, and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$9$AjcClosure1 extends AroundClosure {
    public PublishPesticidesActivity$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the constructor-supplied state, so the values packed in onClickAspect reach the
        // delete body unchanged.
        PublishPesticidesActivity$9.onClickBody((PublishPesticidesActivity$9) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
