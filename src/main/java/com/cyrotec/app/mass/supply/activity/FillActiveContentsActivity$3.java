package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

/**
 * Logs a tracking event when the amount field is touched, tagged with the page source.
 */
class FillActiveContentsActivity$3 implements View.OnTouchListener {
    final FillActiveContentsActivity activity;

    FillActiveContentsActivity$3(FillActiveContentsActivity fillActiveContentsActivity) {
        this.activity = fillActiveContentsActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is ACTION_UP. Returning false leaves the touch to the EditText, so focus and
        // keyboard still work.
        if (event.getAction() == 1) {
            StatServiceUtil.b("publish_supply_click", this.activity.pageFrom, "main_active_content_amount", "", "");
        }
        return false;
    }
}
