/*
 * Runs the load-more advice for the listener in its state, where index 0 is the listener and index
 * 1 its join point, and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainCategoryHallActivity$$Lambda$1$AjcClosure1 extends AroundClosure {
    public MainCategoryHallActivity$$Lambda$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MainCategoryHallActivity$$Lambda$1.onLoadMoreAdvice((MainCategoryHallActivity$$Lambda$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
