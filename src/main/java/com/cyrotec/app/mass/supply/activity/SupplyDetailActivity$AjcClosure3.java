/*
 * Around-closure whose run passes the saved activity and join point to
 * SupplyDetailActivity.noArgMethodBody, so that body executes when the around handler proceeds.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyDetailActivity$AjcClosure3 extends AroundClosure {
    public SupplyDetailActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyDetailActivity.noArgMethodBody((SupplyDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
