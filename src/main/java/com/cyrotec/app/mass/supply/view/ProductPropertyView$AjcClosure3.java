/*
 * Outer closure for a title click: it unpacks the stored view, title and join point and calls
 * onClickAdvice, which builds the inner closure.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyView$AjcClosure3 extends AroundClosure {
	public ProductPropertyView$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ProductPropertyView.onClickAdvice((ProductPropertyView) state[0],(View) state[1],(JoinPoint) state[2]);
		return null;
	}
}
