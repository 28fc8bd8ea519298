/*
 * Dialog listener that confirms publishing; its body dismisses the dialog and then calls
 * confirmPublishData on the activity. onClick creates a join point from ajc$tjp_0 and passes an
 * AjcClosure3 to aroundOuterClick. Its run reaches runOnConfirmPublishClickAdvice, which passes an
 * AjcClosure1 to aroundInnerClick, and that closure's run calls the body. Unlike the other dialog
 * listeners here, no stat event is recorded.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishFertilizerActivity$13 implements android.content.DialogInterface.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PublishFertilizerActivity activity;

    // Click body, invoked through the AspectJ around-advice chain.
    static final void onConfirmPublishClick(PublishFertilizerActivity$13 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        // Dismissing first means the dialog is already closed even if confirmPublishData then
        // throws.
        dialog.dismiss();
        listener.activity.confirmPublishData();
    }

    static {
        // Fills ajc$tjp_0 at class load, before any onClick can read it.
        ajc$preClinit();
    }

    PublishFertilizerActivity$13(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$13.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$13", "android.content.DialogInterface:int", "dialog:which", "", "void"), 899);
    }

    static final void runOnConfirmPublishClickAdvice(PublishFertilizerActivity$13 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        EventHandler.getInstance().aroundInnerClick(new PublishFertilizerActivity$13$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
            EventHandler.getInstance().aroundOuterClick(new PublishFertilizerActivity$13$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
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
