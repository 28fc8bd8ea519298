/*
 * Unpacks the option listener, clicked view and join point from its state array, calls
 * OptionClickListener.checkParentSelection with them and returns null; the args passed to run are
 * not read.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceOptionItemRadioGroup$1$AjcClosure1 extends AroundClosure {
	public ServiceOptionItemRadioGroup$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ServiceOptionItemRadioGroup.OptionClickListener.checkParentSelection((ServiceOptionItemRadioGroup.OptionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
