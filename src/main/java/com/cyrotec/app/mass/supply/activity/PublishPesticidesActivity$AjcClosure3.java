/*
 * Around-closure whose run calls onResume on the activity held in state[0] and returns null. The
 * hook proceeds into onResume through it.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPesticidesActivity$AjcClosure3 extends AroundClosure {
    public PublishPesticidesActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ((PublishPesticidesActivity) state[0]).onResume();
        return null;
    }
}
