package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class EditNutrientContentActivity$5 implements View.OnTouchListener {
    final EditNutrientContentActivity activity;

    EditNutrientContentActivity$5(EditNutrientContentActivity activity) {
        this.activity = activity;
    }

    /**
     * Tracks the tap when the finger lifts. Returning false lets the EditText still gain focus and
     * place its cursor.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                StatServiceUtil.trackEvent("publish_supply_click", activity.pageFrom, "nutrient_other", "", "");
                break;
        }
        return false;
    }
}
