/*
 * Holds a PublishFertilizerActivity$4 listener, a dialog, a boxed button index and a join point;
 * when run it casts them back in that order, unboxes the index with Conversions.intValue and calls
 * onClickBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishFertilizerActivity$4$AjcClosure1 extends AroundClosure {
	public PublishFertilizerActivity$4$AjcClosure1(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		PublishFertilizerActivity$4.onClickBody((PublishFertilizerActivity$4) state[0], (DialogInterface) state[1],
				Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
