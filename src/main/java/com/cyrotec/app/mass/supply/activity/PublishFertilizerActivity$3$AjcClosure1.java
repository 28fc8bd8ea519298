/*
 * Holds the listener, dialog, boxed button index and join point for EventHandler.aroundClickInner;
 * when resumed it unboxes the index with Conversions.intValue and calls
 * PublishFertilizerActivity$3.submitOpenCloseRequest with them in that order.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishFertilizerActivity$3$AjcClosure1 extends AroundClosure {
	public PublishFertilizerActivity$3$AjcClosure1(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		PublishFertilizerActivity$3.submitOpenCloseRequest((PublishFertilizerActivity$3) state[0], (DialogInterface) state[1],
				Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
