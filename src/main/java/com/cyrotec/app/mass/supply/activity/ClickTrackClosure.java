/*
 * Bundles a click listener, clicked view and join point so that the plain click advice can proceed
 * into the listener's tracking step.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickTrackClosure extends AroundClosure {

    public ClickTrackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state is the constructor's array, ordered listener, view, join point; the args given
        // to run are ignored.
        Object[] state = (Object[]) this.state;
        SelectUserIdentityActivity.IdentityClickListener.recordClickEvent((SelectUserIdentityActivity.IdentityClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
