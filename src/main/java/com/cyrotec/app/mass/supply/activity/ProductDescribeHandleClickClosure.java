/*
 * When the aroundClick advice proceeds, run unpacks the {activity, view, join point} state
 * captured in onClick and calls handleClickAdvice. The run arguments are unused, and it returns
 * null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductDescribeHandleClickClosure extends AroundClosure {
    public ProductDescribeHandleClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditProductDescribeActivity.handleClickAdvice((EditProductDescribeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
