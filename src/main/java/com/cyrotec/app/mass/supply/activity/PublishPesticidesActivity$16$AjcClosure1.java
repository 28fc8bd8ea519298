/*
 * AspectJ around closure whose run unpacks the listener, clicked view and join point from its
 * state and calls the plain addSaleArea body, returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPesticidesActivity$16$AjcClosure1 extends AroundClosure {
    public PublishPesticidesActivity$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishPesticidesActivity$16.addSaleArea((PublishPesticidesActivity$16) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
