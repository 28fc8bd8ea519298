/*
 * Outer click closure: run passes the activity, View and join point from state to
 * onClickAroundAdvice, which then wraps onClickAdvice for aroundClickInner, and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainCategoryHallActivity$AjcClosure5 extends AroundClosure {
    public MainCategoryHallActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MainCategoryHallActivity.onClickAroundAdvice((MainCategoryHallActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
