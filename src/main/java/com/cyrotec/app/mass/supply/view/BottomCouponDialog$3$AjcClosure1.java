/*
 * Around-closure for the close button: run unpacks the listener, clicked view and join point from
 * its state and calls dismissBody, which logs and closes the dialog.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BottomCouponDialog$3$AjcClosure1 extends AroundClosure {
    public BottomCouponDialog$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BottomCouponDialog.CloseClickListener.dismissBody((BottomCouponDialog.CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
