/*
 * Closure that EditProductPriceActivity$7.onClick passes to EventHandler.aroundOnClick. Its run
 * unpacks the listener, the view and the join point from state and calls onClickAspect.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditProductPriceActivity$7$AjcClosure3 extends AroundClosure {
    public EditProductPriceActivity$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditProductPriceActivity$7.onClickAspect((EditProductPriceActivity$7) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
