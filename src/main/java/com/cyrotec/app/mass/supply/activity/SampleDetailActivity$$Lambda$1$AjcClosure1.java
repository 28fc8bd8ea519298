/*
 * Innermost closure for the first button's click: when the nested around-advice proceeds, it hands
 * the stored arguments to goChat.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SampleDetailActivity$$Lambda$1$AjcClosure1 extends AroundClosure {

    public SampleDetailActivity$$Lambda$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order {listener, view, joinPoint} is set in runClickAdvice; change both sides
        // together or the casts fail.
        Object[] state = (Object[]) getState();    //原来对象中的值
        SampleDetailActivity$$Lambda$1.goChat((SampleDetailActivity$$Lambda$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
