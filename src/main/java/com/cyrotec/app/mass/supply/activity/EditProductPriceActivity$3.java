/*
 * Records a tracking event, tagged with the activity's signStatus, each time a finger lifts off
 * the single-piece price field.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class EditProductPriceActivity$3 implements View.OnTouchListener {
    final EditProductPriceActivity activity;

    EditProductPriceActivity$3(EditProductPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            StatServiceUtil.trackEvent("publish_supply_click", this.activity.signStatus, "supply_price_single_price", "", "");
        }
        // Returning false leaves the touch unconsumed, so the field still takes focus and edits as
        // usual.
        return false;
    }
}
