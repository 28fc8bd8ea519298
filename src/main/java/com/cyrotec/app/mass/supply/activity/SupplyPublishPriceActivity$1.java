package com.cyrotec.app.mass.supply.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fires when product properties are loaded. It hides the progress dialog, then builds the page in
 * the same order as the cached path in onCreate.
 */
class SupplyPublishPriceActivity$1
extends BroadcastReceiver {
    final SupplyPublishPriceActivity activity;

    SupplyPublishPriceActivity$1(SupplyPublishPriceActivity supplyPublishPriceActivity) {
        this.activity = supplyPublishPriceActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.dismissProgressDialog();
        this.activity.updateTitleBar();
        this.activity.setupViews();
        this.activity.initJoinPoints();
    }
}
