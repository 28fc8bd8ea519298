/*
 * Dialog button listener for the try-adding-pictures choice. Its body, reached only after
 * EventHandler's outer and inner around-advice both proceed, logs a stat event tagged with
 * statSource and actionMode and dismisses the dialog, with no other change to the activity.
 * onClick boxes which with Conversions.intObject to carry it in the join point and the closures'
 * Object[] state, and the closures unbox it before the next step.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishFertilizerActivity$12 implements DialogInterface.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PublishFertilizerActivity activity;

    // Click body, invoked through the AspectJ around-advice chain.
    static final void onTryAddPicsClick(PublishFertilizerActivity$12 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.statSource, "try_add_pics", listener.activity.actionMode, "");
        // Unlike the give-up listener, no publish or edit call is made here, so closing the dialog
        // is the only visible effect.
        dialog.dismiss();
    }

    static {
        // Fills ajc$tjp_0 at class load, before any onClick can read it.
        ajc$preClinit();
    }

    PublishFertilizerActivity$12(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$12.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$12", "android.content.DialogInterface:int", "dialog:which", "", "void"), 872);
    }

    static final void runOnTryAddPicsClickAdvice(PublishFertilizerActivity$12 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        EventHandler.getInstance().aroundInnerClick(new PublishFertilizerActivity$12$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
            // Any Throwable from either advice layer or the body reaches sneakyThrow and leaves
            // onClick as the same object.
            EventHandler.getInstance().aroundOuterClick(new PublishFertilizerActivity$12$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the advice chain throws without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
