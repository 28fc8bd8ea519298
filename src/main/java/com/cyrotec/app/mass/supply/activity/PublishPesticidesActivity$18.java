/*
 * Handles the dialog button that keeps the user adding pictures. It only logs a try_add_pics click
 * statistic, using the activity's sourcePage and statLabel, and dismisses the dialog, leaving the
 * form open. onClick wraps tryAddPics_aroundBody1 in an AjcClosure3 for
 * EventHandler.aroundDialogClick. That body wraps tryAddPics_aroundBody0 in an AjcClosure1 for
 * aroundDialogClickInner, so the work runs inside both advices, outer first. The static join point
 * part is shared by all instances.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$18 implements DialogInterface.OnClickListener {
    /**
     * Built once in the static block, and reused by every onClick to make its runtime join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PublishPesticidesActivity activity;

    static {
        initStaticParts();
    }

    // Builds the static join point describing onClick for the click aspect.
    private static void initStaticParts() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$18.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$18", "android.content.DialogInterface:int", "dialog:which", "", "void"), 971);
    }

    PublishPesticidesActivity$18(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing else on the activity changes here, unlike the give-up button, which publishes or
     * edits.
     */
    static final void tryAddPics_aroundBody0(PublishPesticidesActivity$18 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.sourcePage, "try_add_pics", listener.activity.statLabel, "");
        dialog.dismiss();
    }

    static final void tryAddPics_aroundBody1(PublishPesticidesActivity$18 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {listener, dialog, Conversions.intObject(which), thisJoinPoint};
        // The array order is listener, dialog, boxed which, join point, matching the slots
        // AjcClosure1.run unpacks. Reordering it breaks those casts.
        handler.aroundDialogClickInner(((AroundClosure) new PublishPesticidesActivity$18$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The listener is passed as both the executing object and the target.
            JoinPoint joinPointMakeJP = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {this, dialog, Conversions.intObject(which), joinPointMakeJP};
            handler.aroundDialogClick(((AroundClosure) new PublishPesticidesActivity$18$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
