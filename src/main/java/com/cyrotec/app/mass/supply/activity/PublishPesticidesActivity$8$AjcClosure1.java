/*
 * Around-closure for PublishPesticidesActivity$8. run unpacks listener, dialog, boxed button index
 * and join point from the saved state, calls onClickBody, and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$8$AjcClosure1 extends AroundClosure {
    public PublishPesticidesActivity$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses this.state rather than run's argument, so the values packed in onClickAspect are
        // the ones used.
        PublishPesticidesActivity$8.onClickBody((PublishPesticidesActivity$8) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
