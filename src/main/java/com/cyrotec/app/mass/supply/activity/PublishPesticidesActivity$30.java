/*
 * Click listener for adding a sale area. onClick passes the click through EventHandler's outer
 * advice via $30$AjcClosure3. executeClick then passes it through the inner advice via
 * $30$AjcClosure1, which ends in addSaleArea. addSaleArea logs the event and opens the location
 * chooser through PluginWorkHelper.goChooseLocation. The chooser's result is not handled in this
 * class.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$30
        implements View.OnClickListener {

    final PublishPesticidesActivity activity;

    static {
        initJoinPoints();
    }

    PublishPesticidesActivity$30(PublishPesticidesActivity publishpesticidesactivity) {
        activity = publishpesticidesactivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // clickStaticPart must already be set by the static initializer; makeJP records this
            // listener and the clicked view as the join-point arguments.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            EventHandler.getInstance().aroundOuterClick(new PublishPesticidesActivity$30$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void addSaleArea(PublishPesticidesActivity$30 listener, View view, JoinPoint joinPoint) {
        //打点
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.productCategory, "add_sale_area", "", "");
        PluginWorkHelper.goChooseLocation(false, 107);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PublishPesticidesActivity.java",
                PublishPesticidesActivity$30.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$30",
                        "android.view.View",
                        "v",
                        "",
                        "void"), 1451);
    }

    static final void executeClick(PublishPesticidesActivity$30 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundInnerClick(new PublishPesticidesActivity$30$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged; the return type only lets
        // onClick write throw rethrow(...).
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickStaticPart;
}
