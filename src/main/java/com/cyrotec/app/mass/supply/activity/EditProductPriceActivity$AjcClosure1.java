/*
 * Closure that onCreate passes to EventHandler.aroundOnCreate. Its run unpacks the activity, the
 * saved-state Bundle and the join point from state and calls onCreateBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditProductPriceActivity$AjcClosure1 extends AroundClosure {
    public EditProductPriceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditProductPriceActivity.onCreateBody((EditProductPriceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
