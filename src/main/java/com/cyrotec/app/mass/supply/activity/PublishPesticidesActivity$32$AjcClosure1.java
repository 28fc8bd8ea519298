/*
 * Inner around-closure for listener $32: it unboxes the button index held in its state array and
 * calls PublishPesticidesActivity$32.onClickBody with the listener, dialog and join point.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishPesticidesActivity$32$AjcClosure1 extends AroundClosure {

	public PublishPesticidesActivity$32$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PublishPesticidesActivity$32.onClickBody((PublishPesticidesActivity$32)state[0], (DialogInterface)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
		return null;
	}
}
