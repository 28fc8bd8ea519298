/*
 * Wraps the outer step of a click on SupplyAdvanceFilterView$$Lambda$5 as an AspectJ around
 * closure, which onClick hands to EventHandler.aroundClick.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyAdvanceFilterView$$Lambda$5$AjcClosure3 extends AroundClosure {
    public SupplyAdvanceFilterView$$Lambda$5$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * The state order must match the array built in onClick (listener, view, join point). Running
     * the closure moves control into handleClickAsync, which is the inner wrapping layer.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyAdvanceFilterView$$Lambda$5.handleClickAsync((SupplyAdvanceFilterView$$Lambda$5) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
