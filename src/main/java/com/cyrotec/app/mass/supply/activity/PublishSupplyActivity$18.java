/*
 * Handles the try-add-pictures choice in a dialog, and its body only records a statistics event
 * and closes the dialog, so the user goes back to the form. onClick wraps the click in an
 * AjcClosure3 for aroundOnClick. If that advice proceeds, dispatchTryAddPicsClick wraps it again
 * in an AjcClosure1 for aroundOnClickBody, whose proceed runs onTryAddPicsClicked. The static join
 * point part is set by the static initializer before any instance exists.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishSupplyActivity$18 implements android.content.DialogInterface.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    final PublishSupplyActivity activity;

    PublishSupplyActivity$18(PublishSupplyActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("PublishSupplyActivity.java", PublishSupplyActivity$18.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishSupplyActivity$18", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1390);
    }

    static final void onTryAddPicsClicked(PublishSupplyActivity$18 listener, DialogInterface dialog, int which, JoinPoint point) {
        // The event uses the activity's statSource and pageType, so both are read at click time
        // and not when the listener is built.
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.statSource, "try_add_pics", listener.activity.pageType, "");
        dialog.dismiss();
    }

    static final void dispatchTryAddPicsClick(PublishSupplyActivity$18 listener, DialogInterface dialog, int which, JoinPoint point) {
        EventHandler.aspectOf().aroundOnClickBody(new PublishSupplyActivity$18$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), point}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Throws any Throwable, checked ones included, without wrapping it, because erasure turns the
     * cast to T into no cast at all.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw ((T) thrown);
    }

    // The click is routed through the aspect's around advice before the body runs.
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The join point records this listener and the click arguments so that the advice can
            // inspect them.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, dialog, Conversions.intObject(which));
            EventHandler.aspectOf().aroundOnClick(new PublishSupplyActivity$18$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
}
