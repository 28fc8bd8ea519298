/*
 * Carries the same listener, view and join point for the outer click advice. When that advice
 * proceeds, run hands them to onClickAdvice, which starts the inner advice layer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MySamplesActivity$1$AjcClosure3 extends AroundClosure {
    public MySamplesActivity$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MySamplesActivity.PublishClickListener.onClickAdvice((MySamplesActivity.PublishClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
