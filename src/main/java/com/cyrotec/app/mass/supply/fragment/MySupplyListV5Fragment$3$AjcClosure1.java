/*
 * AspectJ around-closure at the inner step of the publish click. run reads the listener, clicked
 * view and join point from its saved state in the order onClickAdvice packed them, then calls
 * onPublishClick.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class MySupplyListV5Fragment$3$AjcClosure1 extends AroundClosure {public MySupplyListV5Fragment$3$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state; MySupplyListV5Fragment.PublishClickListener.onPublishClick((MySupplyListV5Fragment.PublishClickListener) state[0], (View) state[1], (JoinPoint) state[2]);return null;}
}
