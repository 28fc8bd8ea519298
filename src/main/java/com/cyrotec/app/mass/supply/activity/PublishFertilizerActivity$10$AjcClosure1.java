/*
 * Innermost closure of the add-sale-area click: run ignores its argument and passes the listener,
 * view and join point stored in state at construction to onAddSaleAreaClick.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$10$AjcClosure1 extends AroundClosure {
    public PublishFertilizerActivity$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishFertilizerActivity$10.onAddSaleAreaClick((PublishFertilizerActivity$10) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
