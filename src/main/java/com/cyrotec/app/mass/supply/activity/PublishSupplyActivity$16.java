/*
 * Handles the server's reply to a supply status change in the same way as the open case, but shows
 * the publish_supply_suc_close message. On an error reply it only dismisses the progress dialog.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.util.ToastUtil;

class PublishSupplyActivity$16 extends APICallback {
    final PublishSupplyActivity activity;

    PublishSupplyActivity$16(PublishSupplyActivity activity) {
        this.activity = activity;
    }

    public void onResponse(IAPIRequest request, IAPIResponse response) {
        this.activity.dismissProgressDialog();
        if (!response.isStatusError()) {
            Intent intent = new Intent("intentremoveitem");
            // POSITION and ON_SALE are read from the activity at reply time, so they reflect any
            // change made to those fields while the request was running.
            intent.putExtra("POSITION", this.activity.position);
            intent.putExtra("ON_SALE", this.activity.supplyStatus);
            LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
            ToastUtil.show(SupplyApp.getInstance().getString(R.string.publish_supply_suc_close));
            // Finishing comes after the broadcast and the toast; the toast uses the application
            // context, so it still shows after the activity is gone.
            this.activity.finish();
        }
    }
}
