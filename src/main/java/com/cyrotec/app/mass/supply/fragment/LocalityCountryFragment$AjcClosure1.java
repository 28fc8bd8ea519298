/*
 * An AspectJ around closure for the fragment's onCreate: run takes the fragment, saved-state
 * bundle and join point from its state array, calls restoreArguments with them and returns null.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocalityCountryFragment$AjcClosure1 extends AroundClosure {
    public LocalityCountryFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LocalityCountryFragment.restoreArguments((LocalityCountryFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
