/*
 * Handles the dialog button for giving up on adding pictures. It logs a give_up_add_pics
 * statistic, publishes a new supply or edits the existing one, and then dismisses the dialog. Each
 * click runs inside two EventHandler around advices before that work happens. onClick builds a
 * join point and hands a closure to aroundDialogClick. giveUpAddPics_aroundBody1 then hands a
 * second closure, carrying the same arguments, to aroundDialogClickInner. The static join point
 * part is built once per class and shared by all instances.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$17 implements DialogInterface.OnClickListener {
    /**
     * Set by the static initializer before any instance can exist, so every onClick can pass it to
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PublishPesticidesActivity activity;

    static {
        initStaticParts();
    }

    // Builds the static join point describing onClick for the click aspect.
    private static void initStaticParts() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$17.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$17", "android.content.DialogInterface:int", "dialog:which", "", "void"), 957);
    }

    PublishPesticidesActivity$17(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    /**
     * A supplyId of -1 takes the publishSupply path, and any other value, such as 42, takes
     * editSupply. The dialog is dismissed only after that call returns.
     */
    static final void giveUpAddPics_aroundBody0(PublishPesticidesActivity$17 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.sourcePage, "give_up_add_pics", listener.activity.statLabel, "");
        if (listener.activity.supplyId == -1) {
            listener.activity.publishSupply();
        } else {
            listener.activity.editSupply();
        }
        dialog.dismiss();
    }

    /**
     * Hands this work to the inner dialog-click advice. The listener, dialog, boxed which and join
     * point travel in the closure's state array.
     */
    static final void giveUpAddPics_aroundBody1(PublishPesticidesActivity$17 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {listener, dialog, Conversions.intObject(which), thisJoinPoint};
        handler.aroundDialogClickInner(((AroundClosure) new PublishPesticidesActivity$17$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        try {
            JoinPoint joinPointMakeJP = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {this, dialog, Conversions.intObject(which), joinPointMakeJP};
            handler.aroundDialogClick(((AroundClosure) new PublishPesticidesActivity$17$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from either advice leave onClick unwrapped, even though
            // onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
