/*
 * Replays an intercepted click. run ignores its parameter, takes the activity from state[0] and
 * the clicked View from state[1], then returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Auto-generated closure
 */
public  class FirstPublishSupplyActivity$AjcClosure5 extends AroundClosure {
	public FirstPublishSupplyActivity$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		((FirstPublishSupplyActivity)state[0]).onClick((View)state[1]);
		return null;
	}
}
