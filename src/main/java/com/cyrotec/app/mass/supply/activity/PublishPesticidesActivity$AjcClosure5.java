/*
 * Around-closure whose run calls the activity's onClick with the View saved in state[1]. It
 * ignores run's argument and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPesticidesActivity$AjcClosure5 extends AroundClosure {
    public PublishPesticidesActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ((PublishPesticidesActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
