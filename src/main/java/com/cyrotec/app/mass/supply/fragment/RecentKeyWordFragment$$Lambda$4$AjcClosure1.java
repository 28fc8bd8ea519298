/*
 * Closure that, when run, calls onClickAdvice with the listener, clicked view and join point
 * stored at indexes 0, 1 and 2 of its state array, then returns null.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecentKeyWordFragment$$Lambda$4$AjcClosure1 extends AroundClosure {
	public RecentKeyWordFragment$$Lambda$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;

		//原函数

		RecentKeyWordFragment$$Lambda$4.onClickAdvice(
				(RecentKeyWordFragment$$Lambda$4) state[0],
				(View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
