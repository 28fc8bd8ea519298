/*
 * Unpacks the listener, clicked view and join point from the closure state and calls
 * onClickAdvice, which does the click's real work. The state indices must match the order used
 * when the array was built in onClickAroundAdvice. run ignores its own args and returns null.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyBrowseHistoryFragment$$Lambda$4$AjcClosure1 extends AroundClosure {
public MyBrowseHistoryFragment$$Lambda$4$AjcClosure1(Object[] args) {
        super(args); }

public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);

        MyBrowseHistoryFragment$$Lambda$4 listener = (MyBrowseHistoryFragment$$Lambda$4) state[0];

        View view = (View) state[1];

        JoinPoint joinPoint = (JoinPoint) state[2];

        MyBrowseHistoryFragment$$Lambda$4.onClickAdvice(listener,view,joinPoint);
        return null;
        }
        }
