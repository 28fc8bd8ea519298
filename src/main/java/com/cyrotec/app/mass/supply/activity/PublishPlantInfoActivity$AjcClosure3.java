/*
 * AspectJ around-advice closure that, when the advice proceeds, casts state slots 0 and 1 to the
 * activity and a View, calls onClick, and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPlantInfoActivity$AjcClosure3 extends AroundClosure {
    public PublishPlantInfoActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ((PublishPlantInfoActivity) state[0]).onClick((View) state[1]);
        return null;
    }
}
