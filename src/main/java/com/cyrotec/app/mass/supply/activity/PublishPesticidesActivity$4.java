/*
 * Touch listener that logs a goods_name statistic with the activity's product category each time a
 * touch gesture ends on the view.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class PublishPesticidesActivity$4 implements View.OnTouchListener {
    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$4(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            StatServiceUtil.trackEvent("publish_supply_click", this.activity.productCategory, "goods_name", "", "");
            // Both paths return false, so the touch is never consumed and the view keeps its
            // normal touch handling.
            return false;
        }
        return false;
    }
}
