/*
 * Updates the activity's request and views when the stock-status radio group changes. Each change
 * shows the confirm view, hides the date list, logs the choice and sets in_stock to 1, 2 or 3 for
 * now, planned or still planting.
 */
package com.cyrotec.app.mass.supply.activity;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.util.StatServiceUtil;

class StockStatusChangeListener implements RadioGroup.OnCheckedChangeListener {

    final SupplyTimeActivity activity;

    StockStatusChangeListener(SupplyTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        activity.tvConfirm.setVisibility(View.VISIBLE);
        // The list is hidden first, so only the plan-sell case leaves it visible.
        activity.rvSelectableDates.setVisibility(View.GONE);
        switch (checkedId) {
            case R.id.rb_now_sell:
                StatServiceUtil.trackEvent("page_supply_time", "function", "rb_now_sell");
                activity.publishRequest.in_stock = 1;//立即出售
                // Selling now clears any planned start month chosen earlier.
                activity.publishRequest.start_sale_year_month = "";
                break;
            case R.id.rb_plan_sell:
                StatServiceUtil.trackEvent("page_supply_time", "function", "rb_plan_sell");
                activity.rvSelectableDates.setVisibility(View.VISIBLE);
                activity.publishRequest.in_stock = 2;//计划出售
                break;
            case R.id.rb_still_plant:
                StatServiceUtil.trackEvent("page_supply_time", "function", "rb_still_plant");
                activity.publishRequest.in_stock = 3;
                break;

            // Other ids only get the view changes above; in_stock keeps its old value.
            default:
                break;
        }
    }
}
