/*
 * An AspectJ around-closure whose run passes the captured listener, view and join point to
 * SingleUnitClickListener.handleClick, which wraps the dialog step in the next closure.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyPublishPriceActivity$6$AjcClosure3
extends AroundClosure {
    public SupplyPublishPriceActivity$6$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the array that onClick builds.
        SupplyPublishPriceActivity.SingleUnitClickListener.handleClick((SupplyPublishPriceActivity.SingleUnitClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
