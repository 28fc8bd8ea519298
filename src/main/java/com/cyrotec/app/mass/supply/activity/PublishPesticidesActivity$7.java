/*
 * Dialog button listener that closes or reopens the activity's supply listing. After dismissing
 * the dialog and showing progress, it calls closeSupply(0) when saleStatus is 1 and openSupply
 * otherwise. Each branch logs its own statistic event. A click passes AjcClosure3 to aroundClick.
 * That closure's run calls onClickAspect, which passes AjcClosure1 to aroundClickInner, and that
 * closure's run calls onClickBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$7 implements DialogInterface.OnClickListener {
    /**
     * Built once in the static initialiser and reused by every click to create that call's
     * JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PublishPesticidesActivity activity;

    static {
        ajc$preClinit();
    }

    PublishPesticidesActivity$7(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    // Builds the static join point describing onClick.
    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$7.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$7", "android.content.DialogInterface:int", "dialog:which", "", "void"), 418);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The listener serves as both this and target, and the dialog and boxed index are the
            // join point's arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
            EventHandler handler = EventHandler.getInstance();
            // This slot order is the one both closures unpack by position: state[0] listener, [1]
            // dialog, [2] boxed which, [3] join point.
            Object[] args = {this, dialog, Conversions.intObject(which), joinPoint};
            handler.aroundClick(new PublishPesticidesActivity$7$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the hooks or the body throw, checked or not, leaves onClick as it was
            // thrown.
            throw sneakyThrow(throwable);
        }
    }

    // The actual click behaviour, run by the innermost closure.
    static final void onClickBody(PublishPesticidesActivity$7 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        dialog.dismiss();
        // Progress is shown before the branch, so both the close and the open path start with it
        // visible.
        listener.activity.showProgressDialog();
        // Only saleStatus 1 takes the close path. Any other value, such as 0, falls through to
        // openSupply.
        if (listener.activity.saleStatus == 1) {
            StatServiceUtil.trackEvent("supply_product_edit_click", "0", "close_product", listener.activity.productCategory, "");
            // The return stops the open-path event and openSupply from also running after a close.
            listener.activity.closeSupply(0);
            return;
        }
        StatServiceUtil.trackEvent("supply_product_edit_click", "0", "open_product", listener.activity.productCategory, "");
        listener.activity.openSupply();
    }

    /**
     * Middle step of the chain. It repacks the same four values into AjcClosure1 and hands that
     * closure to aroundClickInner.
     */
    static final void onClickAspect(PublishPesticidesActivity$7 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, dialog, Conversions.intObject(which), joinPoint};
        handler.aroundClickInner(new PublishPesticidesActivity$7$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape without a throws clause. The return type
        // exists only so callers can write throw.
        throw (T) thrown;
    }
}
