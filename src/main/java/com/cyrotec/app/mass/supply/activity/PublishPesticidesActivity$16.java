/*
 * Click listener for the add-sale-area control. onClick gives an outer AspectJ closure to
 * EventHandler.aroundOuter; its run calls addSaleAreaAdvice, which gives an inner closure to
 * aroundInner, and that run calls addSaleArea. The body records an "add_sale_area" statistics
 * event with the activity's product category, then opens the location chooser through
 * PluginWorkHelper.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$16 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointPart = null;
    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$16(PublishPesticidesActivity publishPesticidesActivity) {
        this.activity = publishPesticidesActivity;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$16.class);
        // Static join point for onClick, created once when the class loads and reused by every
        // click to build a per-call JoinPoint.
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$16", "android.view.View", "v", "", "void"), 757);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, v);
        try {
            EventHandler.getInstance().aroundOuter(new PublishPesticidesActivity$16$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // sneakyThrow rethrows whatever aroundOuter threw, unchanged and undeclared, and never
            // returns.
            throw sneakyThrow(th);
        }
    }

    static final void addSaleArea(PublishPesticidesActivity$16 listener, View v, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.productCategory, "add_sale_area", "", "");
        // This listener does not add to selectedLocations itself; it only records the event and
        // starts the chooser.
        PluginWorkHelper.goChooseLocation(false, 107);
    }

    static final void addSaleAreaAdvice(PublishPesticidesActivity$16 listener, View v, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundInner(new PublishPesticidesActivity$16$AjcClosure1(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
