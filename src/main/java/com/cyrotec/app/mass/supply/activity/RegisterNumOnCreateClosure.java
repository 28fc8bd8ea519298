/*
 * When the aroundLifecycle advice proceeds, run unpacks the {activity, bundle, join point} state
 * from onCreate and calls advisedOnCreate. The run arguments are unused, and it returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterNumOnCreateClosure extends AroundClosure {
    public RegisterNumOnCreateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditRegisterNumActivity.advisedOnCreate((EditRegisterNumActivity) state[0], (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
