/*
 * Closure through which EventHandler.aroundLifecycle proceeds into
 * SupplyTimeActivity.onResumeBody, using the activity and join point stored at construction.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnResumeClosure extends AroundClosure {
    public OnResumeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] params = ((Object[]) this.state);
        SupplyTimeActivity.onResumeBody((SupplyTimeActivity) params[0], (JoinPoint) params[1]);
        return null;
    }
}
