/*
 * Lets AspectJ proceed with the activity's click handling: run passes the captured activity,
 * clicked view and join point to ProductPropertyV2Activity.onClickAdvice.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyV2OnClickClosure extends AroundClosure {
    public ProductPropertyV2OnClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] originState = super.state;

        // Uses the array given at construction, not run's argument; slots 0 to 2 must hold these
        // three types in this order, or the casts throw.
        ProductPropertyV2Activity.onClickAdvice((ProductPropertyV2Activity) originState[0], (View) originState[1], (JoinPoint) originState[2]);

        return null;
    }
}
