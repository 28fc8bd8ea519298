/*
 * Inner around-closure for the add-sale-area click: it unpacks the listener, view and join point
 * from its state array and calls PublishPesticidesActivity$30.addSaleArea.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPesticidesActivity$30$AjcClosure1 extends AroundClosure {

	public PublishPesticidesActivity$30$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PublishPesticidesActivity$30.addSaleArea((PublishPesticidesActivity$30)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
