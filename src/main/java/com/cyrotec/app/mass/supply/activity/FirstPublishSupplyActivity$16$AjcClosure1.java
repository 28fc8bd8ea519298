/*
 * AspectJ around-closure whose run unpacks the stored listener, dialog, boxed which and join point
 * from its state array and calls FirstPublishSupplyActivity$16.handleClick. The args passed to run
 * are ignored and null is returned.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FirstPublishSupplyActivity$16$AjcClosure1 extends AroundClosure {
    public FirstPublishSupplyActivity$16$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        FirstPublishSupplyActivity$16.handleClick((FirstPublishSupplyActivity$16) (FirstPublishSupplyActivity$16) state[0], (DialogInterface) (DialogInterface) state[1], Conversions.intValue(state[2]),(JoinPoint) state[3]);
        return null;//void
    }
}
