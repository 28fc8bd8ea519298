/*
 * Dismisses a dialog when one of its buttons is clicked, with the click passed through
 * EventHandler's around hooks before the dismissal runs. onClick wraps its arguments in a closure
 * for aroundOnClick, _onClick wraps them again for aroundOnClickBody, and onClick_aroundBody holds
 * the real work. The dialog therefore closes only if both hooks proceed into their closures.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishFertilizerActivity$14 implements DialogInterface.OnClickListener {
    /**
     * Shared description of the onClick execution, set once by ajc$preClinit from the static
     * initializer; every makeJP call in onClick reads it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PublishFertilizerActivity activity;

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
            EventHandler handler = EventHandler.aspectOf();
            // Order is listener, dialog, boxed which, join point, the same order as _onClick's
            // parameters.
            Object[] state = {this, dialog, Conversions.intObject(which), joinPoint};
            handler.aroundOnClick(new PublishFertilizerActivity$14$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, leaves onClick unchanged instead of
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    static final void _onClick(PublishFertilizerActivity$14 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] state = {listener, dialog, Conversions.intObject(which), joinPoint};
        handler.aroundOnClickBody(new PublishFertilizerActivity$14$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody(PublishFertilizerActivity$14 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        // The only click work is dismissing the dialog; the stored activity is not touched.
        dialog.dismiss();
    }

    PublishFertilizerActivity$14(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$14.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$14", "android.content.DialogInterface:int", "dialog:which", "", "void"), 907);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
