/*
 * Closure for the period-3 click: run takes the listener, view and join point stored by
 * dispatchClick and calls Period3ClickListener.selectPeriod, which records period 3.
 */
package com.cyrotec.app.mass.supply.adapter;

import org.aspectj.runtime.internal.AroundClosure;

public class SelectableSaleDateListAdapter$3$AjcClosure1 extends AroundClosure {
	public SelectableSaleDateListAdapter$3$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		SelectableSaleDateListAdapter.Period3ClickListener.selectPeriod((SelectableSaleDateListAdapter.Period3ClickListener) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
