/*
 * Dialog button listener that records a publish-attempt statistic and then dismisses the dialog. A
 * click goes through two EventHandler around hooks: onClick packs its arguments into a closure for
 * aroundClick, and onClickAspect packs the same arguments into another closure for
 * aroundClickInner. onClickBody holds the click's real work. The static join-point part is built
 * once, when the class loads, and is reused for every click.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$32 implements DialogInterface.OnClickListener {
    /**
     * Set by the static initialiser before any instance exists, and read by every onClick to build
     * that call's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The enclosing activity. onClickBody reads its productCategory and publishMode when the click
     * runs, not when the listener is built.
     */
    final PublishPesticidesActivity activity;

    static {
        ajc$preClinit();
    }

    PublishPesticidesActivity$32(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    // Builds the static join point describing onClick.
    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$32.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$32", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1495);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Each click gets a fresh JoinPoint. It records this listener as both this and target,
            // plus the dialog and the boxed button index.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
            EventHandler handler = EventHandler.getInstance();
            // The order listener, dialog, boxed which, join point matches the parameter order of
            // onClickAspect and onClickBody.
            Object[] args = {this, dialog, Conversions.intObject(which), joinPoint};
            handler.aroundClick(new PublishPesticidesActivity$32$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook chain, checked ones included, leaves onClick unchanged,
            // even though OnClickListener.onClick declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // The actual click behaviour, run by the innermost closure.
    static final void onClickBody(PublishPesticidesActivity$32 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        // Category and publish mode are read at click time, so a change made to the activity after
        // the dialog opened is what gets logged.
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.productCategory, "try_publish", listener.activity.publishMode, "");
        dialog.dismiss();
    }

    /**
     * Second layer. It repeats the argument packing but hands the closure to aroundClickInner, so
     * the click meets both of EventHandler's around hooks.
     */
    static final void onClickAspect(PublishPesticidesActivity$32 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, dialog, Conversions.intObject(which), joinPoint};
        handler.aroundClickInner(new PublishPesticidesActivity$32$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
