/*
 * Runs the onCreate body, which is superclass creation plus the layout, with the activity, bundle
 * and join point stored in the state, in that order. It returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        FillActiveContentsActivity.onCreate_aroundBody0((FillActiveContentsActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
