/*
 * Inner click closure for the favourites menu's back-to-main listener: run casts state to the
 * listener, View and join point, calls onClickAdvice, which opens the main page, and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFavorSupplyListActivity$1$AjcClosure1 extends AroundClosure {
    public MyFavorSupplyListActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MyFavorSupplyListActivity.BackToMainClickListener.onClickAdvice((MyFavorSupplyListActivity.BackToMainClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
