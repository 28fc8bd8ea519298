/*
 * Click listener for a sample card. Each instance holds the SampleViewItem it was created for. A
 * click goes through EventHandler.aroundClick, then dispatchClick and proceedClick, before
 * invokeTarget opens the detail screen through SampleViewItem.onSampleClicked.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SampleViewItem$$Lambda$1 implements View.OnClickListener {

	/**
	 * Captured per card so the click opens the sample this card showed when it was bound.
	 */
	private final SampleViewItem item;
	private static JoinPoint.StaticPart clickJoinPoint = null;

	static {
		// Runs after the null initializer on clickJoinPoint, so the value set here is kept for
		// every onClick.
		initJoinPoints();
	}

	private SampleViewItem$$Lambda$1(SampleViewItem item) {
		this.item = item;
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("<Unknown>", SampleViewItem$$Lambda$1.class);
		clickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1",
						"onClick",
						"com.cyrotec.app.mass.supply.viewItem.SampleViewItem$$Lambda$1",
						"android.view.View",
						"arg0", "", "void"), 0);
	}

	public final static View.OnClickListener create(SampleViewItem item) {
		return new SampleViewItem$$Lambda$1(item);
	}

	static final void invokeTarget(SampleViewItem$$Lambda$1 sampleViewItemClickListener, View view, JoinPoint joinPoint) {
		// The JoinPoint is ignored; only the captured item and the view are used.
		SampleViewItem.onSampleClicked(sampleViewItemClickListener.item, view);
	}

	final static void dispatchClick(SampleViewItem$$Lambda$1 sampleViewItemClickListener, View view, JoinPoint joinPoint) {
		// Packs listener, view and JoinPoint at indices 0, 1 and 2 for the closure's run.
		EventHandler.getInstance().proceedClick(new SampleViewItemClickListenerInvokeTargetClosure(new Object[]{sampleViewItemClickListener, view, joinPoint}).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onClick(View view) {
		try {
			// A new JoinPoint per click records this listener as this and target, with the view as
			// argument.
			JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
			EventHandler.getInstance().aroundClick((new SampleViewItemClickListenerDispatchClickClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Checked throwables pass through unchanged via sneakyThrow.
			throw sneakyThrow(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
