/*
 * AspectJ around-closure used when the outer click advice proceeds. It unpacks its stored state
 * array and calls FirstPublishSupplyActivity$10.deleteProductAspect, which wraps the delete in the
 * inner-click advice. run's own args are ignored.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FirstPublishSupplyActivity$10$AjcClosure3 extends AroundClosure {
    public FirstPublishSupplyActivity$10$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        FirstPublishSupplyActivity$10.deleteProductAspect((FirstPublishSupplyActivity$10) (FirstPublishSupplyActivity$10) state[0], (DialogInterface) (DialogInterface) state[1], Conversions.intValue(state[2]),(JoinPoint) state[3]);
        return null;//void
    }
}
