/*
 * AspectJ around-closure at the outer step of the quick-buy click. run reads the listener, view
 * and join point that onClick packed into its state, then calls onClickAdvice for the inner step.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class MySupplyListV5Fragment$6$AjcClosure3 extends AroundClosure {public MySupplyListV5Fragment$6$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state; MySupplyListV5Fragment.QuickBuyClickListener.onClickAdvice((MySupplyListV5Fragment.QuickBuyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);return null;}
}
