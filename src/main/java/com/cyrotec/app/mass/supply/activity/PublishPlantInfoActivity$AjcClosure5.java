/*
 * AspectJ around-advice closure that passes state slots 0, 1 and 2, cast to the activity, a View
 * and the JoinPoint, to the static onClick_aroundBody4, then returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPlantInfoActivity$AjcClosure5 extends AroundClosure {
    public PublishPlantInfoActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        PublishPlantInfoActivity.onClick_aroundBody4((PublishPlantInfoActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
