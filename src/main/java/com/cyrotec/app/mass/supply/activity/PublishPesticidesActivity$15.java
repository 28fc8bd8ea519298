/*
 * Click listener for one sale-area view that removes that view and its location from the activity
 * when clicked. onClick gives an outer AspectJ closure to EventHandler.aroundOuter; that closure
 * leads to removeSaleAreaAdvice, which gives an inner closure to aroundInner, and its run calls
 * removeSaleArea. The activity's saleAreaGroup and selectedLocations and the locationViews list
 * passed in at construction are all updated together.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.Gravity;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$15 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointPart = null;
    final PublishPesticidesActivity activity;
    final LocationEntity entity;
    /**
     * List shared with whoever built this listener; removeSaleArea takes the clicked view's tag
     * out of it and uses its size to detect that no area is left.
     */
    final ArrayList locationViews;

    PublishPesticidesActivity$15(PublishPesticidesActivity publishPesticidesActivity, LocationEntity locationEntity, ArrayList arrayList) {
        this.activity = publishPesticidesActivity;
        this.entity = locationEntity;
        this.locationViews = arrayList;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PublishPesticidesActivity.java", PublishPesticidesActivity$15.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$15", "android.view.View", "v", "", "void"), 739);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this, this, v);
        try {
            EventHandler.getInstance().aroundOuter(new PublishPesticidesActivity$15$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    static final void removeSaleArea(PublishPesticidesActivity$15 listener, View v, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.productCategory, "delete_sale_area", "", "");
        listener.activity.saleAreaGroup.removeView(v);
        listener.activity.selectedLocations.remove(listener.entity);
        // getTag returns Object, so this is remove(Object): the tag must equal an element of
        // locationViews, or the list stays unchanged and the empty check below will not fire.
        listener.locationViews.remove(v.getTag());
        // Once the last area is gone, the group is cleared and hidden and the default view is
        // shown centred vertically in its place.
        if (listener.locationViews.size() == 0) {
            listener.activity.saleAreaGroup.removeAllViews();
            listener.activity.saleAreaGroup.setVisibility(View.GONE);
            listener.activity.saleAreaDefaultView.setVisibility(View.VISIBLE);
            listener.activity.saleAreaDefaultView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    static final void removeSaleAreaAdvice(PublishPesticidesActivity$15 listener, View v, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundInner(new PublishPesticidesActivity$15$AjcClosure1(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
