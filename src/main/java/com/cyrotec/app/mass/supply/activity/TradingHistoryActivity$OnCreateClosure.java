/*
 * AspectJ around closure whose run unpacks its state as activity, saved-state bundle and join
 * point, calls TradingHistoryActivity.onCreateBody and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TradingHistoryActivity$OnCreateClosure extends AroundClosure{
    public TradingHistoryActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        TradingHistoryActivity.onCreateBody((TradingHistoryActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
