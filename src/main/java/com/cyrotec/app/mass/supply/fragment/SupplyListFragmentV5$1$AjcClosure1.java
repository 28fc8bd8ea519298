/*
 * Closure whose state is the pull listener, the header view and the join point; run casts those
 * three slots and calls onRefreshingBody, which starts a refresh.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyListFragmentV5$1$AjcClosure1 extends AroundClosure {
    public SupplyListFragmentV5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyListFragmentV5$1.onRefreshingBody((SupplyListFragmentV5$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
