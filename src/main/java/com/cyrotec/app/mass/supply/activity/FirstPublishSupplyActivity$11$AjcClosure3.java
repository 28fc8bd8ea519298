/*
 * AspectJ around-closure run by the outer click advice. It unpacks its state array and calls
 * FirstPublishSupplyActivity$11.dismissDialogAspect, which adds the inner-click advice around the
 * dismiss. run's own args are ignored.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FirstPublishSupplyActivity$11$AjcClosure3 extends AroundClosure {
    public FirstPublishSupplyActivity$11$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        FirstPublishSupplyActivity$11.dismissDialogAspect((FirstPublishSupplyActivity$11) (FirstPublishSupplyActivity$11) state[0], (DialogInterface) (DialogInterface) state[1], Conversions.intValue(state[2]),(JoinPoint) state[3]);
        return null;//void
    }
}
