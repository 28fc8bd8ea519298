/*
 * Wraps the onResume body as an AroundClosure: state holds the activity and its JoinPoint, and run
 * forwards them to runOnResume, ignoring its own args array and returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditNutrientContentActivity$AjcClosure3 extends AroundClosure {
    public EditNutrientContentActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditNutrientContentActivity.runOnResume((EditNutrientContentActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
