/*
 * Replays an intercepted onResume call. run ignores its parameter, casts state[0] to the activity,
 * calls onResume and returns null because the call is void.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Auto-generated closure
 */
public  class FirstPublishSupplyActivity$AjcClosure3 extends AroundClosure {
	public FirstPublishSupplyActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		((FirstPublishSupplyActivity)state[0]).onResume();
		return null;
	}
}
