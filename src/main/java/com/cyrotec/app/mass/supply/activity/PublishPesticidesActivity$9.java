/*
 * Dialog button listener that deletes the activity's supply record. On click it dismisses the
 * dialog, shows progress, and sends a SupplyDelRequestV5 for supplyId through the activity's api.
 * When the response is not a status error, it shows a success toast, sends a local
 * intentremoveitem broadcast with the item's position and sale status, and finishes the activity.
 * The click reaches that body through aroundClick with AjcClosure3, then aroundClickInner with
 * AjcClosure1.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$9 implements DialogInterface.OnClickListener {
    /**
     * Built once in the static initialiser and used by every click to create its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PublishPesticidesActivity activity;

    static {
        ajc$preClinit();
    }

    PublishPesticidesActivity$9(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    // Builds the static join point describing onClick.
    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$9.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$9", "android.content.DialogInterface:int", "dialog:which", "", "void"), 444);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Records the listener as this and target, and the dialog and boxed index as
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, dialog, Conversions.intObject(which));
            EventHandler handler = EventHandler.getInstance();
            // The positional order that both closures unpack: listener, dialog, boxed which, join
            // point.
            Object[] args = {this, dialog, Conversions.intObject(which), joinPoint};
            handler.aroundClick(new PublishPesticidesActivity$9$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the hook chain or the delete body leaves onClick as thrown.
            throw sneakyThrow(throwable);
        }
    }

    // The actual click behaviour, run by the innermost closure.
    static final void onClickBody(final PublishPesticidesActivity$9 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        dialog.dismiss();
        listener.activity.showProgressDialog();
        // The callback runs after onClickBody has returned. It reaches the activity through the
        // final listener parameter.
        listener.activity.api.fetch(new SupplyApi.SupplyDelRequestV5(listener.activity.supplyId), new APICallback() {
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                // Progress is hidden before the status check, so it disappears after both
                // successful and status-error responses.
                listener.activity.dismissProgressDialog();
                // On a status error nothing else happens: no toast, no broadcast, and the activity
                // stays open.
                if (!response.isStatusError()) {
                    ToastUtil.show("商品删除成功");
                    Intent intentremoveitem = new Intent("intentremoveitem");
                    // POSITION and ON_SALE are read from the activity when the response arrives,
                    // not when the delete was sent.
                    intentremoveitem.putExtra("POSITION", listener.activity.position);
                    intentremoveitem.putExtra("ON_SALE", listener.activity.saleStatus);
                    // Sent through LocalBroadcastManager on SupplyApp's instance, so only
                    // receivers registered in this app process get it.
                    LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intentremoveitem);
                    // Finishing after the broadcast means the screen closes only once the deletion
                    // has come back without a status error.
                    listener.activity.finish();
                }
            }
        });
    }

    /**
     * Middle step: repacks the same four values into AjcClosure1 and hands that closure to
     * aroundClickInner.
     */
    static final void onClickAspect(PublishPesticidesActivity$9 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, dialog, Conversions.intObject(which), joinPoint};
        handler.aroundClickInner(new PublishPesticidesActivity$9$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape without a throws clause.
        throw (T) thrown;
    }
}
