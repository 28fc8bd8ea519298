/*
 * Runs the inner click layer of PublishSampleViewItem: the closure keeps item, view and join
 * point, then calls handleClick with them when run.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSampleViewItem$HandleClickClosure extends AroundClosure {
	public PublishSampleViewItem$HandleClickClosure(Object[] args) {
		super(args);
	}

	/**
	 * Uses the stored state, not the args parameter, so the values fixed when handleClickAround
	 * built this closure are the ones dispatched.
	 */
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PublishSampleViewItem.handleClick((PublishSampleViewItem) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
