/*
 * Inner around-closure for the sale-area delete click: it unpacks the listener, view and join
 * point from its state array and calls PublishPesticidesActivity$29.removeSaleArea.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPesticidesActivity$29$AjcClosure1 extends AroundClosure {

	public PublishPesticidesActivity$29$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PublishPesticidesActivity$29.removeSaleArea((PublishPesticidesActivity$29)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
