/*
 * When the aroundClickBody advice proceeds, run unpacks the {activity, view, join point} state
 * captured in handleClickAdvice and calls advisedOnClick. The run arguments are unused, and it
 * returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductDescribeAdvisedOnClickClosure extends AroundClosure {
    public ProductDescribeAdvisedOnClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EditProductDescribeActivity.advisedOnClick((EditProductDescribeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
