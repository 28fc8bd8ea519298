/*
 * AspectJ around closure that, when run, calls SupplyAdvanceFilterView.proceedBody with the view
 * at state index 0 and the JoinPoint at index 1.
 */
package com.cyrotec.app.mass.supply.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyAdvanceFilterView$AjcClosure1 extends AroundClosure {
    public SupplyAdvanceFilterView$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and reads only the captured state. It returns null because proceedBody returns
     * void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyAdvanceFilterView.proceedBody((SupplyAdvanceFilterView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
