/*
 * When the aroundLifecycle advice proceeds, run unpacks the {activity, join point} state captured
 * in onResume and calls advisedOnResume. The run arguments are ignored.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductDescribeOnResumeClosure extends AroundClosure {
    public ProductDescribeOnResumeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditProductDescribeActivity.advisedOnResume((EditProductDescribeActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
