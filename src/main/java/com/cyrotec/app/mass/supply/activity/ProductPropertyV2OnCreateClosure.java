/*
 * Lets AspectJ proceed with the activity's creation: run passes the captured activity, saved-state
 * bundle and join point to ProductPropertyV2Activity.onCreateAdvice.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyV2OnCreateClosure extends AroundClosure {
    public ProductPropertyV2OnCreateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] originState = super.state;

        // Uses the array given at construction, not run's argument; slots 0 to 2 must hold these
        // three types in this order, or the casts throw.
        ProductPropertyV2Activity.onCreateAdvice((ProductPropertyV2Activity) originState[0], (Bundle) originState[1], (JoinPoint) originState[2]);

        return null;
    }
}
