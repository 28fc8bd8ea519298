/*
 * Confirms an edit from a dialog: the click dismisses the dialog and then calls the activity's
 * confirmEditData. onClick passes its arguments to EventHandler.aroundOnClick inside AjcClosure3,
 * whose run calls _onClick. _onClick passes them on to aroundOnClickBody inside AjcClosure1, whose
 * run calls onClick_aroundBody. The body runs only if both advice methods run their closures.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishFertilizerActivity$16 implements DialogInterface.OnClickListener {
    /**
     * Static part for onClick, built once by ajc$preClinit in the static initializer and read by
     * makeJP on each click.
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
            // AjcClosure3.run casts these back by index in this order: listener, dialog, boxed
            // which, join point.
            Object[] state = {this, dialog, Conversions.intObject(which), joinPoint};
            handler.aroundOnClick(new PublishFertilizerActivity$16$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice leave onClick as they are, including checked ones.
            throw rethrow(throwable);
        }
    }

    PublishFertilizerActivity$16(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    static final void _onClick(PublishFertilizerActivity$16 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] state = {listener, dialog, Conversions.intObject(which), joinPoint};
        handler.aroundOnClickBody(new PublishFertilizerActivity$16$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody(PublishFertilizerActivity$16 listener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        dialogInterface.dismiss();
        // Runs after dismiss, through the listener's stored activity reference.
        listener.activity.confirmEditData();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$16.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$16", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1004);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
