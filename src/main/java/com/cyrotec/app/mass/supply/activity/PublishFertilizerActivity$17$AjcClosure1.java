/*
 * Closure whose run calls PublishFertilizerActivity$17.onClick_aroundBody with its stored
 * listener, dialog, button index unboxed back to int, and join point.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishFertilizerActivity$17$AjcClosure1 extends AroundClosure {
    public PublishFertilizerActivity$17$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    /**
     * The objArr argument is not read; the stored state supplies every value, and null is always
     * returned.
     */
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        PublishFertilizerActivity$17.onClick_aroundBody((PublishFertilizerActivity$17) objArr2[0], (DialogInterface) objArr2[1], Conversions.intValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
