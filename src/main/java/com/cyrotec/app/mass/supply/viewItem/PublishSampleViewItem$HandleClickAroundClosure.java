/*
 * Runs the click-interception layer of PublishSampleViewItem: the closure keeps the item, clicked
 * view and join point, then hands them to handleClickAround when run.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSampleViewItem$HandleClickAroundClosure extends
		AroundClosure {
	public PublishSampleViewItem$HandleClickAroundClosure(Object[] args) {
		super(args);
	}

	/**
	 * Ignores the args parameter and unpacks the array stored at construction in the order item,
	 * view, join point; any other order breaks these casts.
	 */
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PublishSampleViewItem.handleClickAround((PublishSampleViewItem) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
