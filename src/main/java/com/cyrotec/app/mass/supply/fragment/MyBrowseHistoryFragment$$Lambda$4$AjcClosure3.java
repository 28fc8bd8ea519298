/*
 * Unpacks the listener, view and join point that onClick packed and calls onClickAroundAdvice,
 * which passes the next closure to EventHandler.proceedClick. The unpack order must match the
 * array built in onClick, and run always returns null.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyBrowseHistoryFragment$$Lambda$4$AjcClosure3 extends AroundClosure {
public MyBrowseHistoryFragment$$Lambda$4$AjcClosure3(Object[] args) {
        super(args); }

public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);

        MyBrowseHistoryFragment$$Lambda$4 listener = (MyBrowseHistoryFragment$$Lambda$4) state[0];

        View view = (View) state[1];

        JoinPoint joinPoint = (JoinPoint) state[2];

        MyBrowseHistoryFragment$$Lambda$4.onClickAroundAdvice(listener,view,joinPoint);
        return null;
        }
        }
