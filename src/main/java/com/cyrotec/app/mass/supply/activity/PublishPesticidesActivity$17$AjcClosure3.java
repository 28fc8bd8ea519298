/*
 * AspectJ around closure whose run unpacks the $17 listener, dialog, boxed which and join point
 * from its state and calls giveUpAddPics_aroundBody1 with them, returning null;
 * Conversions.intValue turns the stored Integer back into an int.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$17$AjcClosure3 extends AroundClosure {
    public PublishPesticidesActivity$17$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishPesticidesActivity$17.giveUpAddPics_aroundBody1((PublishPesticidesActivity$17) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
