package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class EditNutrientContentActivity$3 implements View.OnTouchListener {
    final EditNutrientContentActivity activity;

    EditNutrientContentActivity$3(EditNutrientContentActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs only when the finger lifts. Returning false lets the touch still reach the EditText for
     * focus and cursor.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                StatServiceUtil.trackEvent("publish_supply_click", activity.pageFrom, "nutrient_jia", "", "");
                break;
        }
        return false;
    }
}
