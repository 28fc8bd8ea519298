/*
 * Click listener that deletes one sale-area row. onClick passes the click through EventHandler's
 * outer advice via $29$AjcClosure3. executeClick then passes it through the inner advice via
 * $29$AjcClosure1, which ends in removeSaleArea. removeSaleArea logs the deletion and removes the
 * clicked view from the activity's sale-area group and its tag from areaViews. When the list
 * becomes empty, it hides the group and shows the default view instead.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PublishPesticidesActivity$29
        implements View.OnClickListener {

    final PublishPesticidesActivity activity;
    /**
     * List supplied by the caller; rows are matched by the clicked view's tag, so each row's tag
     * must equal its list element.
     */
    final ArrayList areaViews;

    static {
        initJoinPoints();
    }

    PublishPesticidesActivity$29(PublishPesticidesActivity publishpesticidesactivity, ArrayList arraylist) {
        activity = publishpesticidesactivity;
        areaViews = arraylist;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            EventHandler.getInstance().aroundOuterClick(new PublishPesticidesActivity$29$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void removeSaleArea(PublishPesticidesActivity$29 listener, View view, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("publish_supply_click", listener.activity.productCategory, "delete_sale_area", "", "");
        listener.activity.saleAreaGroup.removeView(view);
        // getTag returns Object, so remove(Object) drops the first element equal to the tag, even
        // for an Integer tag; a tag not in the list leaves it unchanged.
        listener.areaViews.remove(view.getTag());
        // Example: with one row left, deleting it brings size to 0, so the group is emptied and
        // hidden and saleAreaDefaultView is shown.
        if (listener.areaViews.size() == 0) {
            listener.activity.saleAreaGroup.removeAllViews();
            listener.activity.saleAreaGroup.setVisibility(View.GONE);
            listener.activity.saleAreaDefaultView.setVisibility(View.VISIBLE);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PublishPesticidesActivity.java",
                PublishPesticidesActivity$29.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.cyrotec.app.mass.supply.activity.PublishPesticidesActivity$29",
                        "android.view.View",
                        "v",
                        "",
                        "void"), 1435);
    }

    static final void executeClick(PublishPesticidesActivity$29 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundInnerClick(new PublishPesticidesActivity$29$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickStaticPart;
}
