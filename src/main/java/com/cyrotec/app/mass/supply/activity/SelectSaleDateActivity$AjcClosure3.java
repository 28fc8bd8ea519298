/*
 * Wraps the onResume body as an AspectJ around-closure: run unpacks the activity and join point
 * from the captured state array and calls runOnResume, returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectSaleDateActivity$AjcClosure3 extends AroundClosure {

    public SelectSaleDateActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SelectSaleDateActivity.runOnResume((SelectSaleDateActivity) state[0],(JoinPoint) state[1]);
        return null;
    }
}
