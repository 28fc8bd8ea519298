/*
 * Adapts close-button clicks to AspectJ around advice in two hops. onClick packs itself, the view
 * and a join point into AjcClosure3 for EventHandler.aroundClick; running that closure calls
 * closePageAsync, which repacks the same three values into AjcClosure1 for aroundClickInner, and
 * running that one calls closePage. A hop is taken only when EventHandler runs the closure it
 * receives.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close-button listener. A click passes aroundClick, then aroundClickInner, and only then reaches
 * onCloseClick, which tracks the close and finishes the page.
 */
final class PublishSuccessActivity$$Lambda$1 implements View.OnClickListener {
    private final PublishSuccessActivity activity;

    private PublishSuccessActivity$$Lambda$1(PublishSuccessActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(PublishSuccessActivity activity) {
        return new PublishSuccessActivity$$Lambda$1(activity);
    }

    static final void closePage(PublishSuccessActivity$$Lambda$1 listener, View view, JoinPoint point) {
        PublishSuccessActivity.onCloseClick(listener.activity, view);
    }

    static final void closePageAsync(PublishSuccessActivity$$Lambda$1 listener, View view, JoinPoint point) {
        // The state order listener, view, join point must match the casts in AjcClosure1.run.
        EventHandler.getInstance().aroundClickInner(new PublishSuccessActivity$$Lambda$1$AjcClosure1(new Object[]{listener, view, point}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(CLICK_POINT, this, this, view);
            EventHandler.getInstance().aroundClick(new PublishSuccessActivity$$Lambda$1$AjcClosure3(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything the advice throws, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

	/**
	 * Declared above the static block so its null initializer runs first and the block's
	 * assignment is the value kept.
	 */
	private static JoinPoint.StaticPart CLICK_POINT = null;
	static {
        jointPointFactory_onClick();
    }
    private static void jointPointFactory_onClick() {
        Factory factory = new Factory("<Unknown>", PublishSuccessActivity$$Lambda$1.class);
        CLICK_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishSuccessActivity$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }
}
