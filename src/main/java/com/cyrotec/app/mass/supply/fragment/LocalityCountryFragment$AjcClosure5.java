/*
 * An AspectJ around closure for makeData: run casts state slots 0 and 1 to the fragment and join
 * point, calls loadCityList with them and returns null.
 */
package com.cyrotec.app.mass.supply.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocalityCountryFragment$AjcClosure5 extends AroundClosure {
    public LocalityCountryFragment$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        LocalityCountryFragment.loadCityList((LocalityCountryFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
