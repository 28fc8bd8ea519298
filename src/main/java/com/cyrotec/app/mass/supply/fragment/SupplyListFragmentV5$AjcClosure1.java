/*
 * Closure created by onCreate: run casts the state slots to the fragment, the saved-state Bundle
 * and the join point, then calls initFragmentViews.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyListFragmentV5$AjcClosure1 extends AroundClosure {
    public SupplyListFragmentV5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyListFragmentV5.initFragmentViews((SupplyListFragmentV5) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
