/*
 * Closure whose run calls PublishFertilizerActivity$23.deleteSaleArea with its three stored
 * values, listener, clicked View and join point; unlike the dialog closures, it carries no button
 * index.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$23$AjcClosure1 extends AroundClosure {
    public PublishFertilizerActivity$23$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        PublishFertilizerActivity$23.deleteSaleArea((PublishFertilizerActivity$23) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
