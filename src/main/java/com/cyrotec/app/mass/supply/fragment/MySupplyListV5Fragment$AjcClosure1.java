/*
 * AspectJ around-closure for the fragment's onCreate. run reads the fragment, the saved bundle and
 * the join point from its state in the order onCreate packed them, then calls onCreateBody.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class MySupplyListV5Fragment$AjcClosure1 extends AroundClosure {public MySupplyListV5Fragment$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state; MySupplyListV5Fragment.onCreateBody((MySupplyListV5Fragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);return null;}
}
