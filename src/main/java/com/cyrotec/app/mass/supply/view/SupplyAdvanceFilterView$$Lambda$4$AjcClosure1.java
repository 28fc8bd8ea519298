/*
 * Wraps the last step of a click on SupplyAdvanceFilterView$$Lambda$4 as an AspectJ around
 * closure, which handleClickAsync hands to EventHandler.aroundClickBody.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyAdvanceFilterView$$Lambda$4$AjcClosure1 extends AroundClosure {
    public SupplyAdvanceFilterView$$Lambda$4$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and reads the array built in handleClickAsync: index 0 is the listener, 1 the
     * clicked View, 2 the JoinPoint. It returns null because the click handler is void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyAdvanceFilterView$$Lambda$4.handleClick((SupplyAdvanceFilterView$$Lambda$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
