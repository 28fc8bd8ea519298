/*
 * AspectJ around-advice closure that, when the advice proceeds, casts state slots 0 and 1 to the
 * activity and a Bundle, calls onCreate, and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPlantInfoActivity$AjcClosure1 extends AroundClosure {
    public PublishPlantInfoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ((PublishPlantInfoActivity) state[0]).onCreate((Bundle) state[1]);
        return null;
    }
}
