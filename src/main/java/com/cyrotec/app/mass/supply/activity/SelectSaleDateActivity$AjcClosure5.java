/*
 * Wraps the click dispatch body as an AspectJ around-closure: run unpacks the activity, clicked
 * view and join point from the state array and calls runClickAction, returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectSaleDateActivity$AjcClosure5 extends AroundClosure {

    public SelectSaleDateActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SelectSaleDateActivity.runClickAction((SelectSaleDateActivity) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
