/*
 * AspectJ around-closure for onResume. run reads the fragment and the join point from its two-slot
 * state, then calls onResumeBody.
 */
package com.cyrotec.app.mass.supply.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class MySupplyListV5Fragment$AjcClosure7 extends AroundClosure {public MySupplyListV5Fragment$AjcClosure7(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state; MySupplyListV5Fragment.onResumeBody((MySupplyListV5Fragment) state[0], (JoinPoint) state[1]);return null;}
}
