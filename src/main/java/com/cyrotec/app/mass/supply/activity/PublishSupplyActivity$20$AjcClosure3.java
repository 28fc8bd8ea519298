/*
 * Holds the same four click arguments for the outer AspectJ around advice; its run calls the
 * dispatch step that wraps the body in a second closure.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishSupplyActivity$20$AjcClosure3 extends AroundClosure {
	public PublishSupplyActivity$20$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PublishSupplyActivity$20.dispatchGiveUpPublishClick((PublishSupplyActivity$20) state[0],
				(DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
