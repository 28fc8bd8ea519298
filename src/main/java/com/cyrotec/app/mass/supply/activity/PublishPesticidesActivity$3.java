/*
 * Touch listener that logs an apply_crop analytics event on each ACTION_UP and returns false, so
 * the touch is not consumed and the view still handles it normally.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class PublishPesticidesActivity$3
        implements View.OnTouchListener {

    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$3(PublishPesticidesActivity publishpesticidesactivity) {
        activity = publishpesticidesactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_UP) {
            StatServiceUtil.trackEvent("publish_supply_click", activity.productCategory, "apply_crop", "", "");
        }
        return false;
    }
}
