/*
 * Around-closure for the inner layer of PublishPesticidesActivity$7. run unpacks the saved state
 * as listener, dialog, boxed button index and join point, calls onClickBody, and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$7$AjcClosure1 extends AroundClosure {
    public PublishPesticidesActivity$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads this.state and ignores run's argument, so the values packed in onClickAspect are
        // what reach onClickBody.
        PublishPesticidesActivity$7.onClickBody((PublishPesticidesActivity$7) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
