/*
 * Holds the give-up listener, dialog, boxed button index and join point for
 * EventHandler.aroundClickOuter; when resumed it unboxes the index and calls
 * PublishFertilizerActivity$25.dispatchClick to enter the inner advice layer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishFertilizerActivity$25$AjcClosure3 extends AroundClosure {
	public PublishFertilizerActivity$25$AjcClosure3(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		PublishFertilizerActivity$25.dispatchClick((PublishFertilizerActivity$25) state[0], (DialogInterface) state[1],
				Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
