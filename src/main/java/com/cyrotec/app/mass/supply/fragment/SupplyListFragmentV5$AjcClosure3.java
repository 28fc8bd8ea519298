/*
 * Closure created by loadMore: run passes the fragment and join point from its state to
 * loadInitialData, which requests the next page.
 */
package com.cyrotec.app.mass.supply.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyListFragmentV5$AjcClosure3 extends AroundClosure {
    public SupplyListFragmentV5$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyListFragmentV5.loadInitialData((SupplyListFragmentV5) state[0], (JoinPoint) state[1]);
        return null;
    }
}
