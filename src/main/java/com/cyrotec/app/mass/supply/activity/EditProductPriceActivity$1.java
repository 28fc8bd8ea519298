/*
 * Records a tracking event, tagged with the activity's signStatus, each time a finger lifts off
 * the large-batch quantity field.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class EditProductPriceActivity$1 implements View.OnTouchListener {
    final EditProductPriceActivity activity;

    EditProductPriceActivity$1(EditProductPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            StatServiceUtil.trackEvent("publish_supply_click", this.activity.signStatus, "supply_price_large_threshold", "", "");
        }
        // Returning false leaves the touch unconsumed, so the field still takes focus and edits as
        // usual.
        return false;
    }
}
