/*
 * Closure for the outer click advice on a property checkbox: running it unpacks the stored
 * listener, view and join point and calls onClickAdvice, which hands on the inner closure.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyItemViewV2$1$AjcClosure3 extends AroundClosure {
	public ProductPropertyItemViewV2$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ProductPropertyItemViewV2.OptionClickListener.onClickAdvice((ProductPropertyItemViewV2.OptionClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
		return null;
	}
}
