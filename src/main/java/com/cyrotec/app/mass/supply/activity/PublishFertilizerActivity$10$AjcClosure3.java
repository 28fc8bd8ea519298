/*
 * Outer closure of the add-sale-area click: when EventHandler's outer advice proceeds, run unpacks
 * state[0..2] and calls runOnAddSaleAreaClickAdvice, which enters the inner advice.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$10$AjcClosure3 extends AroundClosure {
    public PublishFertilizerActivity$10$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishFertilizerActivity$10.runOnAddSaleAreaClickAdvice((PublishFertilizerActivity$10) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
