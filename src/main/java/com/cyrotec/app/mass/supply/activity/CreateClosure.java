/*
 * Bundles an activity, its saved bundle and a join point so that the create advice can proceed
 * into the real onCreate body.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateClosure extends AroundClosure {

    public CreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state is the constructor's array, ordered activity, bundle, join point.
        Object[] state = (Object[]) this.state;
        SelectUserIdentityActivity.runOnCreate((SelectUserIdentityActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
