/*
 * AspectJ around-closure whose run unpacks the stored listener, dialog, boxed which and join point
 * and calls FirstPublishSupplyActivity$11.dismissDialog. The args passed to run are ignored and
 * null is returned.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FirstPublishSupplyActivity$11$AjcClosure1 extends AroundClosure {
    public FirstPublishSupplyActivity$11$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        FirstPublishSupplyActivity$11.dismissDialog((FirstPublishSupplyActivity$11) (FirstPublishSupplyActivity$11) state[0], (DialogInterface) (DialogInterface) state[1], Conversions.intValue(state[2]),(JoinPoint) state[3]);
        return null;//void
    }
}
