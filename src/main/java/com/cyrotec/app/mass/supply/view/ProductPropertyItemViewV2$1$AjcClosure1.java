/*
 * Closure that an around-advice handler runs for a click on a property checkbox: it unpacks the
 * listener, view and join point stored at construction and calls checkParentStatus with them.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyItemViewV2$1$AjcClosure1 extends AroundClosure {
	public ProductPropertyItemViewV2$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ProductPropertyItemViewV2.OptionClickListener.checkParentStatus((ProductPropertyItemViewV2.OptionClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
		return null;
	}
}
