/*
 * Replays an intercepted onCreate call. run ignores its parameter, takes the activity from
 * state[0] and the Bundle from state[1], and returns null because onCreate is void.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Auto-generated closure
 */
public  class FirstPublishSupplyActivity$AjcClosure1 extends AroundClosure {
	public FirstPublishSupplyActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		((FirstPublishSupplyActivity)state[0]).onCreate((Bundle)state[1]);
		return null;
	}
}
