/*
 * AspectJ around closure whose run unpacks the listener, clicked view and join point and calls
 * addSaleAreaAdvice, which wraps the inner closure for aroundInner.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPesticidesActivity$16$AjcClosure3 extends AroundClosure {
    public PublishPesticidesActivity$16$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishPesticidesActivity$16.addSaleAreaAdvice((PublishPesticidesActivity$16) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
