/*
 * Outer closure for the period-3 click: run takes the listener, view and join point in the order
 * onClick stored them, and calls Period3ClickListener.dispatchClick.
 */
package com.cyrotec.app.mass.supply.adapter;

import org.aspectj.runtime.internal.AroundClosure;

public class SelectableSaleDateListAdapter$3$AjcClosure3 extends AroundClosure {
	public SelectableSaleDateListAdapter$3$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		SelectableSaleDateListAdapter.Period3ClickListener.dispatchClick((SelectableSaleDateListAdapter.Period3ClickListener) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
