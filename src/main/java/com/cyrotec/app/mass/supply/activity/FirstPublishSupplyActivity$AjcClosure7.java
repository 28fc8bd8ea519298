/*
 * Unlike the other closures, run calls the static onClickAdvice rather than an instance method. It
 * passes the activity, the View and the JoinPoint kept at state index 2, then returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Auto-generated closure
 */
public  class FirstPublishSupplyActivity$AjcClosure7 extends AroundClosure {
	public FirstPublishSupplyActivity$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		FirstPublishSupplyActivity.onClickAdvice((FirstPublishSupplyActivity)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
