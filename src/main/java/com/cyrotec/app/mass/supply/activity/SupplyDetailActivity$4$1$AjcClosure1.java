package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$4$1$AjcClosure1 extends AroundClosure {
    public SupplyDetailActivity$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Unpacks state as target, view, join point, in the order onClickAdvice packs them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyDetailActivity$4$1.openTradeHistory((SupplyDetailActivity$4$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
