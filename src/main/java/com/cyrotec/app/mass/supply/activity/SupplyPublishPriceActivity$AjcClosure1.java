/*
 * An AspectJ around-closure that, when run, performs the activity's real onCreate work through
 * proceedOnCreate, using the activity, bundle and join point that onCreate packed, in that order.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyPublishPriceActivity$AjcClosure1
extends AroundClosure {
    public SupplyPublishPriceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyPublishPriceActivity.proceedOnCreate((SupplyPublishPriceActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
