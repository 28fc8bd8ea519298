/*
 * Dialog button listener whose only effect is to dismiss the dialog. It still routes the click
 * through both EventHandler around hooks. onClick hands AjcClosure3 to aroundClick; that closure's
 * run calls onClickAspect. onClickAspect hands AjcClosure1 to aroundClickInner; that closure's run
 * calls onClickBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$8 implements DialogInterface.OnClickListener {
    /**
     * Created once when the class loads and shared by every click to build its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PublishPesticidesActivity activity;

    static {
        ajc$preClinit();
    }

    PublishPesticidesActivity$8(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    // Builds the static join point describing onClick.
    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$8.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$8", "android.content.DialogInterface:int", "dialog:which", "", "void"), 432);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // A fresh JoinPoint per click, with the listener as this and target and the dialog and
            // boxed index as its arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
            EventHandler handler = EventHandler.getInstance();
            // The slot order here must match the positional unpacking in AjcClosure1 and
            // AjcClosure3.
            Object[] args = {this, dialog, Conversions.intObject(which), joinPoint};
            handler.aroundClick(new PublishPesticidesActivity$8$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrown unchanged, so a checked exception from a hook still leaves onClick.
            throw sneakyThrow(throwable);
        }
    }

    // The actual click behaviour, run by the innermost closure.
    static final void onClickBody(PublishPesticidesActivity$8 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        dialog.dismiss();
    }

    /**
     * Repacks the same values into AjcClosure1 for aroundClickInner, which forms the second hook
     * layer.
     */
    static final void onClickAspect(PublishPesticidesActivity$8 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, dialog, Conversions.intObject(which), joinPoint};
        handler.aroundClickInner(new PublishPesticidesActivity$8$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast is erased, the throwable itself is thrown, not a wrapper.
        throw (T) thrown;
    }
}
