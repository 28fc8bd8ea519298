/*
 * Logs a produce_factory click statistic, keyed by the activity's productCategory, when a touch on
 * the watched view ends with ACTION_UP.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class PublishPesticidesActivity$2 implements View.OnTouchListener {
    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$2(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            StatServiceUtil.trackEvent("publish_supply_click", this.activity.productCategory, "produce_factory", "", "");
            // Returning false in both branches leaves the touch unconsumed, so the view's own
            // touch handling still runs.
            return false;
        }
        return false;
    }
}
