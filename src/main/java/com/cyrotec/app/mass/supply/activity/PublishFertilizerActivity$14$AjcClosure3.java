/*
 * Around-closure for a dialog click on PublishFertilizerActivity$14: run casts state[0] to that
 * listener and state[1] to the DialogInterface, unboxes state[2] with Conversions.intValue, and
 * passes them with the state[3] join point to _onClick.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishFertilizerActivity$14$AjcClosure3 extends AroundClosure {
    public PublishFertilizerActivity$14$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishFertilizerActivity$14._onClick((PublishFertilizerActivity$14) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
