/*
 * An AspectJ around-closure that, when run, calls proceedOnResume. Its state holds only two slots:
 * the activity and the join point.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyPublishPriceActivity$AjcClosure3
extends AroundClosure {
    public SupplyPublishPriceActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyPublishPriceActivity.proceedOnResume((SupplyPublishPriceActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
