/*
 * Carries a delete-area listener, the clicked view and its join point through
 * EventHandler.aroundClickOuter, and when resumed calls PublishFertilizerActivity$23.dispatchClick
 * with them, which opens the inner advice layer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishFertilizerActivity$23$AjcClosure3 extends AroundClosure {
	public PublishFertilizerActivity$23$AjcClosure3(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		PublishFertilizerActivity$23.dispatchClick((PublishFertilizerActivity$23) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
