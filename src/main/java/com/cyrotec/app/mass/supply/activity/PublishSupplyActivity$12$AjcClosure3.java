/*
 * AspectJ around-closure whose run unpacks the same four-slot state and calls
 * PublishSupplyActivity$12.runDismissAspect. It is the outer step that EventHandler.aroundOuter
 * can proceed into, and that step wraps dismissDialog in a second closure. It always returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishSupplyActivity$12$AjcClosure3 extends AroundClosure {
    public PublishSupplyActivity$12$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishSupplyActivity$12.runDismissAspect(((PublishSupplyActivity$12)state[0]), ((DialogInterface)state[1]), ((Integer) Conversions.intValue(state[2])).intValue(), ((JoinPoint)state[3]));
        return null;
    }
}
