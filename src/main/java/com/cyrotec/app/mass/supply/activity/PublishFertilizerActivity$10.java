/*
 * Click listener for the add-sale-area control, wrapped in two layers of AspectJ around-advice.
 * onClick builds a join point from the static part prepared at class load and hands an AjcClosure3
 * to EventHandler.aroundOuterClick; that closure calls runOnAddSaleAreaClickAdvice, which hands an
 * AjcClosure1 to aroundInnerClick, and only that closure reaches onAddSaleAreaClick. The body runs
 * only if both advice layers proceed. It records a stat event tagged with the activity's
 * statSource, then calls goChooseLocation with false and 107.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PublishFertilizerActivity$10 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PublishFertilizerActivity activity;

    // Click body, invoked through the AspectJ around-advice chain.
    static final void onAddSaleAreaClick(PublishFertilizerActivity$10 listener, View v, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.statSource, "add_sale_area", "", "");
        PluginWorkHelper.goChooseLocation(false, 107);
    }

    static {
        // Fills ajc$tjp_0 at class load, so it is set before any onClick reads it.
        ajc$preClinit();
    }

    PublishFertilizerActivity$10(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$10.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$10", "android.view.View", "v", "", "void"), 654);
    }

    static final void runOnAddSaleAreaClickAdvice(PublishFertilizerActivity$10 listener, View v, JoinPoint thisJoinPoint) {
        EventHandler.getInstance().aroundInnerClick(new PublishFertilizerActivity$10$AjcClosure1(new Object[]{listener, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its one argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            EventHandler.getInstance().aroundOuterClick(new PublishFertilizerActivity$10$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the advice chain throws without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
