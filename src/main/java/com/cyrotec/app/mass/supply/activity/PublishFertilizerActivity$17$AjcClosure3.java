/*
 * Closure given to aroundOnClick that moves on to PublishFertilizerActivity$17._onClick with the
 * stored listener, dialog, unboxed button index and join point.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishFertilizerActivity$17$AjcClosure3 extends AroundClosure {
    public PublishFertilizerActivity$17$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    /**
     * Slot order must match the array built in onClick.
     */
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        PublishFertilizerActivity$17._onClick((PublishFertilizerActivity$17) objArr2[0], (DialogInterface) objArr2[1], Conversions.intValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
