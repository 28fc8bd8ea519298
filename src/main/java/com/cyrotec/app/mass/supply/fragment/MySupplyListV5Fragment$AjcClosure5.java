/*
 * AspectJ around-closure for setUserVisibleHint. The visibility flag was boxed when the state was
 * built, so run unboxes it with Conversions.booleanValue before calling setUserVisibleHintBody.
 */
package com.cyrotec.app.mass.supply.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public  class MySupplyListV5Fragment$AjcClosure5 extends AroundClosure {public MySupplyListV5Fragment$AjcClosure5(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state; MySupplyListV5Fragment.setUserVisibleHintBody((MySupplyListV5Fragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);return null;}
}
