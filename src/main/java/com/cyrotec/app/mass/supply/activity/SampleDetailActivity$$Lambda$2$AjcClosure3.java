/*
 * Outer closure for the second button's click: when aroundClick proceeds, it runs runClickAdvice,
 * which adds the nested advice layer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SampleDetailActivity$$Lambda$2$AjcClosure3 extends AroundClosure {

    public SampleDetailActivity$$Lambda$2$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order {listener, view, joinPoint} comes from onClick; keep both sides in step or
        // the casts fail.
        Object[] state = (Object[]) getState();    //原来对象中的值
        SampleDetailActivity$$Lambda$2.runClickAdvice((SampleDetailActivity$$Lambda$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
