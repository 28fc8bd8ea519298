/*
 * Wraps the continue-button click so EventHandler.aroundClick can proceed into
 * ContinueClickListener.onClickAdvice.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContinueClickAdviceClosure extends AroundClosure {
    public ContinueClickAdviceClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        // Reads the constructor array, not the run argument; its slots must hold listener, view
        // and join point in that order.
        Object[] params = ((Object[]) this.state);
        ContinueClickListener.onClickAdvice((ContinueClickListener) params[0], (View) params[1],
                (JoinPoint) params[2]);
        return null;
    }
}
