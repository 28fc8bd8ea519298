/*
 * Closure run for a click on a property title: it unpacks the stored view, clicked title and join
 * point and calls resetItemStatus.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyView$AjcClosure1 extends AroundClosure {
	public ProductPropertyView$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ProductPropertyView.resetItemStatus((ProductPropertyView) state[0],(View) state[1],(JoinPoint) state[2]);
		return null;
	}
}
