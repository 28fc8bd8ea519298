/*
 * Dialog button listener that dismisses the dialog through two nested AspectJ around closures.
 * onClick builds a join point and gives the outer closure to EventHandler.aroundOuter. That
 * closure calls dismissDialogAdvice, which gives the inner closure to aroundInner. The dismiss
 * itself runs when the inner closure's run calls dismissDialog, so the work happens under whatever
 * EventHandler does around each step.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$10 implements DialogInterface.OnClickListener {
    /**
     * Static join point description, built once by the static initializer before any onClick;
     * makeJP in onClick reads it to create the per-click JoinPoint.
     */
    private static JoinPoint.StaticPart joinPointPart = null;
    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$10(PublishPesticidesActivity publishPesticidesActivity) {
        this.activity = publishPesticidesActivity;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$10.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$10", "android.content.DialogInterface:int", "dialog:which", "", "void"), 465);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which value is boxed so it fits the closures' Object[] state; the closure classes
        // unbox it again with Conversions.intValue.
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, dialog, Conversions.intObject(which));
        try {
            EventHandler.getInstance().aroundOuter(new PublishPesticidesActivity$10$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // sneakyThrow rethrows the Throwable from aroundOuter unchanged, checked or not, and
            // never returns; the throw keyword only gives this branch a way to end.
            throw sneakyThrow(th);
        }
    }

    static final void dismissDialog(PublishPesticidesActivity$10 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        dialog.dismiss();
    }

    static final void dismissDialogAdvice(PublishPesticidesActivity$10 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundInner(new PublishPesticidesActivity$10$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
