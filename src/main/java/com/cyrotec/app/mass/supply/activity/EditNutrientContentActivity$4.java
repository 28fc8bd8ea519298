package com.cyrotec.app.mass.supply.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.util.StatServiceUtil;

class EditNutrientContentActivity$4 implements View.OnTouchListener {
    final EditNutrientContentActivity activity;

    EditNutrientContentActivity$4(EditNutrientContentActivity activity) {
        this.activity = activity;
    }

    /**
     * One event per tap, on ACTION_UP. Returning false means the EditText still receives and
     * handles the touch.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                StatServiceUtil.trackEvent("publish_supply_click", activity.pageFrom, "nutrient_zong", "", "");
                break;
        }
        return false;
    }
}
