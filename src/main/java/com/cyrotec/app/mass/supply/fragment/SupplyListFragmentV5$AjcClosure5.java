/*
 * Closure used by onCreateView: run unpacks the fragment, inflater, container, saved state and
 * join point and returns the View built by createFragmentView; the other closures here return
 * null.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyListFragmentV5$AjcClosure5 extends AroundClosure {
    public SupplyListFragmentV5$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return SupplyListFragmentV5.createFragmentView((SupplyListFragmentV5) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
