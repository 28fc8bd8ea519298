/*
 * Holds the add-area listener, view and join point handed to EventHandler.aroundClickInner and,
 * when resumed, casts them back in that order and calls PublishFertilizerActivity$24.addSaleArea.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$24$AjcClosure1 extends AroundClosure {
	public PublishFertilizerActivity$24$AjcClosure1(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		PublishFertilizerActivity$24.addSaleArea((PublishFertilizerActivity$24) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
