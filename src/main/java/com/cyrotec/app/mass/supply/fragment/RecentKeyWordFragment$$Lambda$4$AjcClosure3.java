/*
 * Closure whose run unpacks the listener, view and join point from state indexes 0 to 2 and calls
 * onClickDispatch, the outer layer of the two-step click wrapping; it returns null.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecentKeyWordFragment$$Lambda$4$AjcClosure3 extends AroundClosure{
public RecentKeyWordFragment$$Lambda$4$AjcClosure3(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = (Object[]) this.state;

		RecentKeyWordFragment$$Lambda$4.onClickDispatch(
		(RecentKeyWordFragment$$Lambda$4) state[0],
		(View) state[1],
		(JoinPoint) state[2]);
		return null;
		}
		}
