/*
 * Runs the click-handling body with the activity, view and join point stored in the closure state,
 * in that order. It ignores run's arguments and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleViewClickClosure extends AroundClosure {
    public HandleViewClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        FillActiveContentsActivity.handleViewClick_aroundBody2((FillActiveContentsActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
