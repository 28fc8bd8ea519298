package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class EditNutrientContentActivity$1 implements View.OnTouchListener {
    final EditNutrientContentActivity activity;

    EditNutrientContentActivity$1(EditNutrientContentActivity activity) {
        this.activity = activity;
    }

    /**
     * Tracks each tap only on finger lift. Returning false leaves focus and cursor handling to the
     * EditText.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                StatServiceUtil.trackEvent("publish_supply_click", activity.pageFrom, "nutrient_dan", "", "");
                break;
        }
        return false;
    }
}
