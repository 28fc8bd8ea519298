/*
 * Carries the activity, the clicked view and the join point from
 * ProductPropertyV2Activity.onClickAdvice to EventHandler, and when run hands them back by index
 * to handleViewClick, always returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickAdviceClosure extends AroundClosure {
    public OnClickAdviceClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] originState = super.state;

        ProductPropertyV2Activity.handleViewClick((ProductPropertyV2Activity) originState[0], (View) originState[1], (JoinPoint) originState[2]);

        return null;
    }
}
