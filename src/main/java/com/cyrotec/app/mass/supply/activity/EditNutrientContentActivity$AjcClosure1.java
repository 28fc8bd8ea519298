/*
 * Adapts the onCreate body to AspectJ's AroundClosure: the state array holds the activity, the
 * Bundle and the JoinPoint, and run passes them to EditNutrientContentActivity.runOnCreate,
 * returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditNutrientContentActivity$AjcClosure1 extends AroundClosure {
    public EditNutrientContentActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditNutrientContentActivity.runOnCreate((EditNutrientContentActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
