/*
 * An AspectJ around closure for the fragment's onCreateView: run reads the fragment, inflater,
 * container, bundle and join point from state slots 0 to 4, in the order onCreateView packed them,
 * and returns the view createViewBody builds.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocalityCountryFragment$AjcClosure3 extends AroundClosure {
    public LocalityCountryFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return LocalityCountryFragment.createViewBody((LocalityCountryFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
