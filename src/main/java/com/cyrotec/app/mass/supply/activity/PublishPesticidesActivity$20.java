/*
 * Handles a dialog button that only dismisses its dialog, with no statistic and no call into the
 * activity. The click still passes through both EventHandler advices. onClick creates a join point
 * and hands AjcClosure3 to aroundDialogClick, and its run calls dismissDialog_aroundBody1. That
 * body hands AjcClosure1 to aroundDialogClickInner, whose run calls dismissDialog_aroundBody0.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$20 implements DialogInterface.OnClickListener {
    /**
     * Shared by every instance. The static block fills it before the first onClick.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PublishPesticidesActivity activity;

    static {
        initStaticParts();
    }

    // Builds the static join point describing onClick for the click aspect.
    private static void initStaticParts() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$20.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$20", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1005);
    }

    PublishPesticidesActivity$20(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    /**
     * Whatever button index which holds, the result is the same dismissal.
     */
    static final void dismissDialog_aroundBody0(PublishPesticidesActivity$20 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        dialog.dismiss();
    }

    static final void dismissDialog_aroundBody1(PublishPesticidesActivity$20 listener, DialogInterface dialog, int which, JoinPoint thisJoinPoint) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {listener, dialog, Conversions.intObject(which), thisJoinPoint};
        // The inner advice receives the join point made in onClick, so both advices see the same
        // dialog and which.
        handler.aroundDialogClickInner(((AroundClosure) new PublishPesticidesActivity$20$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which is boxed because Factory.makeJP takes object arguments.
            JoinPoint joinPointMakeJP = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {this, dialog, Conversions.intObject(which), joinPointMakeJP};
            handler.aroundDialogClick(((AroundClosure) new PublishPesticidesActivity$20$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The RuntimeException return type of sneakyThrow lets this be written as a throw
            // statement. The original throwable is what actually propagates.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
