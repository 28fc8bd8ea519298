/*
 * AspectJ around-closure whose run unpacks the stored state array (listener, dialog, boxed which,
 * join point) and calls FirstPublishSupplyActivity$10.deleteProduct, which does the actual delete
 * work. The args parameter is ignored.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FirstPublishSupplyActivity$10$AjcClosure1 extends AroundClosure {
    public FirstPublishSupplyActivity$10$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        FirstPublishSupplyActivity$10.deleteProduct((FirstPublishSupplyActivity$10) (FirstPublishSupplyActivity$10) state[0], (DialogInterface) (DialogInterface) state[1], Conversions.intValue(state[2]),(JoinPoint) state[3]);
        return null;//void
    }
}
