/*
 * Lets AspectJ proceed with the activity's creation: run passes the captured activity, saved-state
 * bundle and join point to SupplyTimeActivity.onCreateBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyTimeOnCreateClosure extends AroundClosure {
    public SupplyTimeOnCreateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] params = ((Object[]) this.state);
        // The argument to run is ignored in favor of the constructor's array, and null is returned
        // because the replayed call gives no value.
        SupplyTimeActivity.onCreateBody((SupplyTimeActivity) params[0], (Bundle) params[1],
                (JoinPoint) params[2]);
        return null;
    }
}
