/*
 * Closure whose state is the extra-action listener, the view and the join point; run casts the
 * three slots in that order and calls onClickBody, returning null.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyListFragmentV5$$Lambda$3$AjcClosure1 extends AroundClosure {
    public SupplyListFragmentV5$$Lambda$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyListFragmentV5$$Lambda$3.onClickBody((SupplyListFragmentV5$$Lambda$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
