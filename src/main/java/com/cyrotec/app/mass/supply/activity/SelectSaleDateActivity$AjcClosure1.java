/*
 * Wraps the onCreate body as an AspectJ around-closure: run unpacks the activity, bundle and join
 * point from the captured state array and calls runOnCreate, returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectSaleDateActivity$AjcClosure1 extends AroundClosure {

    public SelectSaleDateActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SelectSaleDateActivity.runOnCreate((SelectSaleDateActivity) state[0],(Bundle) state[1],(JoinPoint) state[2]);
        return null;
    }
}
