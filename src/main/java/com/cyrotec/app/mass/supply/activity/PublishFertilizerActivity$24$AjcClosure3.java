/*
 * Holds the add-area listener, view and join point handed to EventHandler.aroundClickOuter and,
 * when resumed, passes them to PublishFertilizerActivity$24.dispatchClick, which starts the inner
 * advice layer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$24$AjcClosure3 extends AroundClosure {
	public PublishFertilizerActivity$24$AjcClosure3(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		PublishFertilizerActivity$24.dispatchClick((PublishFertilizerActivity$24) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
