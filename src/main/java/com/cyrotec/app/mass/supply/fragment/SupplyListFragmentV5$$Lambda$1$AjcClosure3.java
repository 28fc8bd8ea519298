/*
 * Closure whose state holds the buyer-button listener, the clicked view and its join point; run
 * unpacks them in that order and calls onClickAdvice, which adds the inner closure.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyListFragmentV5$$Lambda$1$AjcClosure3 extends AroundClosure {
    public SupplyListFragmentV5$$Lambda$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyListFragmentV5$$Lambda$1.onClickAdvice((SupplyListFragmentV5$$Lambda$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
