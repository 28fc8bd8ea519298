/*
 * Holds a try-add-pictures click's listener, dialog, boxed index and join point so the AspectJ
 * body advice can run onTryAddPicsClicked later.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PublishSupplyActivity$18$AjcClosure1 extends AroundClosure {
	public PublishSupplyActivity$18$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PublishSupplyActivity$18.onTryAddPicsClicked((PublishSupplyActivity$18) state[0],
				(DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
