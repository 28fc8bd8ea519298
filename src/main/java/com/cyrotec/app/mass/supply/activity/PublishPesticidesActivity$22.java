/*
 * Handles the dialog button that confirms an edit: the dialog is dismissed, then the activity's
 * confirmEditData runs. onClick makes a join point and hands AjcClosure3 to
 * EventHandler.aroundDialogClick, and its run calls confirmEdit_aroundBody1. That body hands
 * AjcClosure1 to aroundDialogClickInner, and that closure's run calls confirmEdit_aroundBody0. The
 * class-wide static join point part must exist before onClick runs, which the static initializer
 * ensures.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$22 implements DialogInterface.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PublishPesticidesActivity activity;

    static {
        initStaticParts();
    }

    // Builds the static join point describing onClick for the click aspect.
    private static void initStaticParts() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$22.class);
        // Describes onClick(DialogInterface dialog, int which) returning void for the advice's
        // join point.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$22", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1102);
    }

    PublishPesticidesActivity$22(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    static final void confirmEdit_aroundBody0(PublishPesticidesActivity$22 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        // confirmEditData runs after dismiss, so an exception from it leaves the dialog already
        // dismissed.
        dialog.dismiss();
        listener.activity.confirmEditData();
    }

    static final void confirmEdit_aroundBody1(PublishPesticidesActivity$22 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {listener, dialog, Conversions.intObject(which), thisJoinPoint};
        // The state order listener, dialog, boxed which, join point must match the indices that
        // AjcClosure1.run casts.
        handler.aroundDialogClickInner(((AroundClosure) new PublishPesticidesActivity$22$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        try {
            // A fresh join point is made for each click, carrying this listener and the dialog and
            // which arguments.
            JoinPoint joinPointMakeJP = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {this, dialog, Conversions.intObject(which), joinPointMakeJP};
            handler.aroundDialogClick(((AroundClosure) new PublishPesticidesActivity$22$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
