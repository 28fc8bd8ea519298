/*
 * Dialog button listener whose click passes through two layers of EventHandler around-advice.
 * onClick builds a join point and hands $23$AjcClosure3 to aroundOuterClick. That closure calls
 * executeClick, which hands a $23$AjcClosure1 to aroundInnerClick. The static join-point
 * description is built once, when the class loads. dismissDialog dismisses the dialog it is given.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$23
        implements DialogInterface.OnClickListener {

    final PublishPesticidesActivity activity;

    static {
        // Must run before any onClick, because onClick reads clickStaticPart to build each join
        // point.
        initJoinPoints();
    }

    PublishPesticidesActivity$23(PublishPesticidesActivity publishpesticidesactivity) {
        activity = publishpesticidesactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        try {
            // The which index is boxed so it fits the Object[] join-point arguments, and the
            // closures unbox it later.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, dialog, Conversions.intObject(i));
            EventHandler.getInstance().aroundOuterClick(new PublishPesticidesActivity$23$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the advice chain leave onClick unwrapped, even
            // though onClick declares no exceptions.
            throw rethrow(throwable);
        }
    }

    static final void dismissDialog(PublishPesticidesActivity$23 listener, DialogInterface dialoginterface, int i, JoinPoint joinPoint) {
        //关闭弹窗
        dialoginterface.dismiss();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PublishPesticidesActivity.java",
                PublishPesticidesActivity$23.class);
        // Describes the execution of public void onClick(DialogInterface, int), which is the
        // signature the advice sees through the join point.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$23",
                        "android.content.DialogInterface:int",
                        "dialog:which",
                        "",
                        "void"), 1110);
    }

    static final void executeClick(PublishPesticidesActivity$23 listener, DialogInterface dialoginterface, int i, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundInnerClick(new PublishPesticidesActivity$23$AjcClosure1(new Object[]{listener, dialoginterface, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickStaticPart;
}
