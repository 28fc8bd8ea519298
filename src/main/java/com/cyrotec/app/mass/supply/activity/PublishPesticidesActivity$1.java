/*
 * Touch listener that records a "publish_supply_click" statistics event, tagged "brand_name" and
 * carrying the activity's product category, when a touch ends with ACTION_UP. It then returns
 * false so the view still handles the touch itself.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class PublishPesticidesActivity$1 implements View.OnTouchListener {
    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$1(PublishPesticidesActivity publishPesticidesActivity) {
        this.activity = publishPesticidesActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            StatServiceUtil.trackEvent("publish_supply_click", this.activity.productCategory, "brand_name", "", "");
        }
        return false;
    }
}
