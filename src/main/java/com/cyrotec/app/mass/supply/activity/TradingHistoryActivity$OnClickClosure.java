/*
 * AspectJ around closure for the outer click layer: run unpacks its state as activity, view and
 * join point, calls TradingHistoryActivity.onClickAround and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TradingHistoryActivity$OnClickClosure extends AroundClosure {
    public TradingHistoryActivity$OnClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        TradingHistoryActivity.onClickAround((TradingHistoryActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
