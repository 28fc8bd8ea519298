/*
 * Closure that onClick passes to EventHandler.aroundOnClick. Its run unpacks the activity, the
 * view and the join point from state and calls onClickAspect.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditProductPriceActivity$AjcClosure5 extends AroundClosure {
    public EditProductPriceActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditProductPriceActivity.onClickAspect((EditProductPriceActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
