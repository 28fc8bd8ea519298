/*
 * When the aroundClickBody advice proceeds, run unpacks the {activity, view, join point} state
 * from handleClickAdvice and calls advisedOnClick. The run arguments are unused, and it returns
 * null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterNumAdvisedOnClickClosure extends AroundClosure {
    public RegisterNumAdvisedOnClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditRegisterNumActivity.advisedOnClick((EditRegisterNumActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
