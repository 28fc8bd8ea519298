/*
 * Around-closure for PublishPesticidesActivity$9. run unpacks the same four saved slots and calls
 * onClickAspect, the middle step that opens the inner hook layer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$9$AjcClosure3 extends AroundClosure {
    public PublishPesticidesActivity$9$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intValue undoes the boxing applied to the button index when the array was
        // built.
        PublishPesticidesActivity$9.onClickAspect((PublishPesticidesActivity$9) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
