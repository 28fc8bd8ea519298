package com.cyrotec.app.mass.supply.activity;

import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.util.StatServiceUtil;

/**
 * Shows either the single price pair or the amount price pair; 8 is View.GONE and 0 is
 * View.VISIBLE. Any id other than rb_single_price, including -1 after a cleared check, shows the
 * amount pair.
 */
class SupplyPublishPriceActivity$4
implements RadioGroup.OnCheckedChangeListener {
    final SupplyPublishPriceActivity activity;

    SupplyPublishPriceActivity$4(SupplyPublishPriceActivity supplyPublishPriceActivity) {
        this.activity = supplyPublishPriceActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        if (checkedId == R.id.rb_single_price) {
            StatServiceUtil.trackEvent("page_supply_price", "function", "single_price");
            this.activity.amountPriceLayout.setVisibility(8);
            this.activity.minAmountLayout.setVisibility(8);
            this.activity.singlePriceLayout.setVisibility(0);
            this.activity.singlePriceThresholdLayout.setVisibility(0);
        } else {
            StatServiceUtil.trackEvent("page_supply_price", "function", "amount_price");
            this.activity.amountPriceLayout.setVisibility(0);
            this.activity.minAmountLayout.setVisibility(0);
            this.activity.singlePriceLayout.setVisibility(8);
            this.activity.singlePriceThresholdLayout.setVisibility(8);
        }
    }
}
