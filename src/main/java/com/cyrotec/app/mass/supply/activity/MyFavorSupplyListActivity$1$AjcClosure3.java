/*
 * Outer click closure for the same back-to-main listener: run passes the listener, View and join
 * point to onClickAroundAdvice, which wraps the inner closure for aroundClickInner, and returns
 * null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFavorSupplyListActivity$1$AjcClosure3 extends AroundClosure {
    public MyFavorSupplyListActivity$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MyFavorSupplyListActivity.BackToMainClickListener.onClickAroundAdvice((MyFavorSupplyListActivity.BackToMainClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
