/*
 * Closure that onClickAspect passes to EventHandler.aroundClickBody. Its run unpacks the activity,
 * the clicked view and the join point from state and calls onClickBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditProductPriceActivity$AjcClosure3 extends AroundClosure {
    public EditProductPriceActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditProductPriceActivity.onClickBody((EditProductPriceActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
