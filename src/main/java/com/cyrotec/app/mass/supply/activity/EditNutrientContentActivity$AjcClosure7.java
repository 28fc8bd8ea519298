/*
 * Closure for the outer click step: run unpacks the activity, View and JoinPoint from state and
 * calls aroundOnClick, which wraps handleClick in a second closure.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditNutrientContentActivity$AjcClosure7 extends AroundClosure {
    public EditNutrientContentActivity$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditNutrientContentActivity.aroundOnClick((EditNutrientContentActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
