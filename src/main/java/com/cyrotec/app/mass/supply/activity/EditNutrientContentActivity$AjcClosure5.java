/*
 * Closure for the inner click step: state carries the activity, the clicked View and the
 * JoinPoint, and run hands them to handleClick, which dispatches on the view id.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditNutrientContentActivity$AjcClosure5 extends AroundClosure {
    public EditNutrientContentActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditNutrientContentActivity.handleClick((EditNutrientContentActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
