/*
 * AspectJ around-closure whose run unpacks its four-slot state (listener, dialog, boxed which,
 * join point) and calls PublishSupplyActivity$11.deleteProduct. It is the inner step that
 * EventHandler.aroundInner can proceed into, and it always returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishSupplyActivity$11$AjcClosure1 extends AroundClosure {
    public PublishSupplyActivity$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishSupplyActivity$11.deleteProduct(((PublishSupplyActivity$11)state[0]), ((DialogInterface)state[1]), ((Integer) Conversions.intValue(state[2])).intValue(), ((JoinPoint)state[3]));
        return null;
    }
}
