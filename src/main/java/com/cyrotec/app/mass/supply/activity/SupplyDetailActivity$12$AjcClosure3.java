/*
 * An AspectJ around-closure handed to EventHandler's aroundClick: run unpacks listener, View and
 * JoinPoint from state and calls SupplyDetailActivity$12.onClickAdvice, which starts the inner
 * aroundClickBody layer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$12$AjcClosure3 extends AroundClosure {
    public SupplyDetailActivity$12$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyDetailActivity$12.onClickAdvice((SupplyDetailActivity$12) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
