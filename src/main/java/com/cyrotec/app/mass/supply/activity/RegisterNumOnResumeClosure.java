/*
 * When the aroundLifecycle advice proceeds, run unpacks the {activity, join point} state from
 * onResume and calls advisedOnResume. The run arguments are ignored.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterNumOnResumeClosure extends AroundClosure {
    public RegisterNumOnResumeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditRegisterNumActivity.advisedOnResume((EditRegisterNumActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
