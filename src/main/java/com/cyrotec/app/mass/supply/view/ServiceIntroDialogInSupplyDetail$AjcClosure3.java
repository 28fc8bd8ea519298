/*
 * Unpacks the dialog, clicked view and join point from its state array, calls the dialog's
 * dispatchOnClick with them and returns null; the args passed to run are not read.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceIntroDialogInSupplyDetail$AjcClosure3 extends AroundClosure {
	public ServiceIntroDialogInSupplyDetail$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		ServiceIntroDialogInSupplyDetail.dispatchOnClick((ServiceIntroDialogInSupplyDetail) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
