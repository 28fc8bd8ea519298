/*
 * Closure that EditProductPriceActivity$7.onClickAspect passes to EventHandler.aroundClickBody.
 * Its run unpacks the listener, the view and the join point from state and calls onClickBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditProductPriceActivity$7$AjcClosure1 extends AroundClosure {
    public EditProductPriceActivity$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditProductPriceActivity$7.onClickBody((EditProductPriceActivity$7) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
