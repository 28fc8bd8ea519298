/*
 * An AspectJ around-closure that, when run, calls ConfirmClickListener.submitPrice to validate the
 * price fields and save them into the publish request.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyPublishPriceActivity$7$AjcClosure1
extends AroundClosure {
    public SupplyPublishPriceActivity$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots are cast in the order handleClick packs them.
        SupplyPublishPriceActivity.ConfirmClickListener.submitPrice((SupplyPublishPriceActivity.ConfirmClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
