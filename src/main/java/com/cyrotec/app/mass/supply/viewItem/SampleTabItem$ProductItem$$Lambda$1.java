/*
 * Click listener for one product entry in the tab strip. Each instance holds the ProductItem it
 * was created for. A click passes through EventHandler.aroundClick, then dispatchClick and
 * proceedClick, before invokeTarget calls ProductItem.onProductClicked with that item.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SampleTabItem$ProductItem$$Lambda$1 implements View.OnClickListener {

	/**
	 * Captured at creation and handed to onProductClicked, so each click reports the product this
	 * listener was built for.
	 */
	private final SampleTabItem.ProductItem item;
	private static JoinPoint.StaticPart clickJoinPoint = null;

	static {
		// Runs after the null initializer on clickJoinPoint, so the StaticPart set here stays in
		// place.
		initJoinPoints();
	}

	private SampleTabItem$ProductItem$$Lambda$1(SampleTabItem.ProductItem item) {
		this.item = item;
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("<Unknown>", SampleTabItem$ProductItem$$Lambda$1.class);
		clickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1",
						"onClick",
						"com.cyrotec.app.mass.supply.viewItem.SampleTabItem$ProductItem$$Lambda$1",
						"android.view.View",
						"arg0", "", "void"), 0);
	}

	public final static View.OnClickListener create(SampleTabItem.ProductItem item) {
		// A new listener is returned on each call because each one carries its own item.
		return new SampleTabItem$ProductItem$$Lambda$1(item);
	}

	static final void invokeTarget(SampleTabItem$ProductItem$$Lambda$1 sampleTabItemClickListener, View view, JoinPoint joinPoint) {
		SampleTabItem.ProductItem.onProductClicked(sampleTabItemClickListener.item, view);
	}

	final static void dispatchClick(SampleTabItem$ProductItem$$Lambda$1 sampleTabItemClickListener, View view, JoinPoint joinPoint) {
		// The array order of listener, view and JoinPoint must match the indices the invoke-target
		// closure reads.
		EventHandler.getInstance().proceedClick(new SampleTabItemProductItemClickListenerInvokeTargetClosure(new Object[]{sampleTabItemClickListener, view, joinPoint}).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onClick(View view) {
		try {
			// This listener is recorded as both this and target, with the clicked view as the
			// single argument.
			JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
			EventHandler.getInstance().aroundClick((new SampleTabItemProductItemClickListenerDispatchClickClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Checked throwables from EventHandler or the handler escape unchanged through
			// sneakyThrow instead of being wrapped.
			throw sneakyThrow(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
