/*
 * Wraps the plan-sell tap body so EventHandler.aroundClickBody can proceed into
 * PlanSellClickListener.onClickBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlanSellBodyClosure extends AroundClosure {
    public PlanSellBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        // Slots are read from the constructor array in the order listener, view, join point.
        Object[] params = ((Object[]) this.state);
        PlanSellClickListener.onClickBody((PlanSellClickListener) params[0], (View) params[1],
                (JoinPoint) params[2]);
        return null;
    }
}
