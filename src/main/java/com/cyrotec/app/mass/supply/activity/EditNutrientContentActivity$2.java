package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class EditNutrientContentActivity$2 implements View.OnTouchListener {
    final EditNutrientContentActivity activity;

    EditNutrientContentActivity$2(EditNutrientContentActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires once per tap, on ACTION_UP only. Returning false keeps the EditText's own touch
     * handling working.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                StatServiceUtil.trackEvent("publish_supply_click", activity.pageFrom, "nutrient_lin", "", "");
                break;
        }
        return false;
    }
}
