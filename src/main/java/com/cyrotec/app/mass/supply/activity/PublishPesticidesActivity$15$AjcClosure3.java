/*
 * AspectJ around closure whose run unpacks the listener, clicked view and join point and calls
 * removeSaleAreaAdvice, which wraps the inner closure for aroundInner.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPesticidesActivity$15$AjcClosure3 extends AroundClosure {
    public PublishPesticidesActivity$15$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishPesticidesActivity$15.removeSaleAreaAdvice((PublishPesticidesActivity$15) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
