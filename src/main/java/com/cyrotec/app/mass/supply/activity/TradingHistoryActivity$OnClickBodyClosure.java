/*
 * AspectJ around closure whose run ignores its argument, unpacks its state as activity, clicked
 * view and join point, calls TradingHistoryActivity.onClickBody and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TradingHistoryActivity$OnClickBodyClosure extends AroundClosure {
    public TradingHistoryActivity$OnClickBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        TradingHistoryActivity.onClickBody((TradingHistoryActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
