/*
 * Dialog button listener for the give-up-adding-pictures choice, routed through EventHandler's
 * outer and then inner around-advice before its body runs. onClick boxes which with
 * Conversions.intObject so it fits both the join point arguments and the closures' Object[] state,
 * and the closures unbox it again. The body logs a stat event tagged with statSource and
 * actionMode, picks the save path from the activity's onSale value, and dismisses the dialog.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishFertilizerActivity$11 implements DialogInterface.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PublishFertilizerActivity activity;

    // Click body, invoked through the AspectJ around-advice chain.
    static final void onGiveUpAddPicsClick(PublishFertilizerActivity$11 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.statSource, "give_up_add_pics", listener.activity.actionMode, "");
        // An onSale of -1 goes to publishNewSupply; any other value, such as 0 or 1, goes to
        // editExistingSupply.
        if (listener.activity.onSale == -1) {
            listener.activity.publishNewSupply();
        } else {
            listener.activity.editExistingSupply();
        }
        // Runs only after the publish or edit call returns, so an exception there leaves the
        // dialog open.
        dialog.dismiss();
    }

    static {
        // Fills ajc$tjp_0 at class load, before any onClick can read it.
        ajc$preClinit();
    }

    PublishFertilizerActivity$11(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$11.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$11", "android.content.DialogInterface:int", "dialog:which", "", "void"), 858);
    }

    static final void runOnGiveUpAddPicsClickAdvice(PublishFertilizerActivity$11 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        EventHandler.getInstance().aroundInnerClick(new PublishFertilizerActivity$11$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
            EventHandler.getInstance().aroundOuterClick(new PublishFertilizerActivity$11$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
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
