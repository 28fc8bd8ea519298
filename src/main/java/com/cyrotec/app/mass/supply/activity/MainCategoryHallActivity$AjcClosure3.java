/*
 * Inner click closure: run casts state to the activity, the clicked View and the join point, then
 * calls onClickAdvice, which switches on the view id, and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainCategoryHallActivity$AjcClosure3 extends AroundClosure {
    public MainCategoryHallActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MainCategoryHallActivity.onClickAdvice((MainCategoryHallActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
