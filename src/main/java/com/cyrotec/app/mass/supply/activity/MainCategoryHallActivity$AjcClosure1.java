/*
 * Runs the activity's real onCreate body: run unpacks the activity, the saved Bundle and the join
 * point from state, in that order, passes them to onCreateAdvice and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainCategoryHallActivity$AjcClosure1 extends AroundClosure {
    public MainCategoryHallActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MainCategoryHallActivity.onCreateAdvice((MainCategoryHallActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
