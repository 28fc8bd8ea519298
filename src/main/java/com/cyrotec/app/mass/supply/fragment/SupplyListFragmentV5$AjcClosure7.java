/*
 * Closure created by onResume: run passes the fragment and join point from its state to
 * resumeBody, which calls the superclass onResume.
 */
package com.cyrotec.app.mass.supply.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyListFragmentV5$AjcClosure7 extends AroundClosure {
    public SupplyListFragmentV5$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyListFragmentV5.resumeBody((SupplyListFragmentV5) state[0], (JoinPoint) state[1]);
        return null;
    }
}
