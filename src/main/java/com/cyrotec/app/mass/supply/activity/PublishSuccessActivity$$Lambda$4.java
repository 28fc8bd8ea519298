/*
 * Routes friend-share clicks through two EventHandler hooks before onShareToFriendClick runs.
 * onClick builds a join point from CLICK_POINT and hands AjcClosure3 to aroundClick; its run calls
 * shareToFriendAsync, which hands AjcClosure1 to aroundClickInner, and that run calls
 * shareToFriend. The three static entry points take the listener explicitly since the closures
 * call them without an instance.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Friend listener. A click passes aroundClick, then aroundClickInner, before onShareToFriendClick shares
 * with target 3 and the current shareType.
 */
final class PublishSuccessActivity$$Lambda$4 implements View.OnClickListener {
    private final PublishSuccessActivity activity;

    private PublishSuccessActivity$$Lambda$4(PublishSuccessActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(PublishSuccessActivity activity) {
        return new PublishSuccessActivity$$Lambda$4(activity);
    }

    static final void shareToFriend(PublishSuccessActivity$$Lambda$4 listener, View view, JoinPoint point) {
        PublishSuccessActivity.onShareToFriendClick(listener.activity, view);
    }

    static final void shareToFriendAsync(PublishSuccessActivity$$Lambda$4 listener, View view, JoinPoint point) {
        // Same three-slot array as onClick, in the order AjcClosure1.run casts it.
        EventHandler.getInstance().aroundClickInner(new PublishSuccessActivity$$Lambda$4$AjcClosure1(new Object[]{listener, view, point}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(CLICK_POINT, this, this, view);
            EventHandler.getInstance().aroundClick(new PublishSuccessActivity$$Lambda$4$AjcClosure3(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the hooks throw leaves onClick as is, with checked exceptions left
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

	private static JoinPoint.StaticPart CLICK_POINT = null;
	static {
        // Runs once at class load, before any onClick can build a join point from CLICK_POINT.
        jointPointFactory_onClick();
    }
    private static void jointPointFactory_onClick() {
        Factory factory = new Factory("<Unknown>", PublishSuccessActivity$$Lambda$4.class);
        CLICK_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishSuccessActivity$$Lambda$4", "android.view.View", "arg0", "", "void"), 0);
    }
}
