/*
 * API callback that closes the activity's progress dialog on every response. On a non-error
 * response it sends a local "intentremoveitem" broadcast with the activity's position and
 * saleStatus, shows the publish_supply_suc_open toast and finishes the activity.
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

class PublishPesticidesActivity$11 extends APICallback {
    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$11(PublishPesticidesActivity publishPesticidesActivity) {
        this.activity = publishPesticidesActivity;
    }

    public void onResponse(IAPIRequest request, IAPIResponse response) {
        this.activity.dismissProgressDialog();
        // On an error status nothing more happens, so the activity stays open with its dialog
        // already closed.
        if (!response.isStatusError()) {
            Intent i = new Intent("intentremoveitem");
            i.putExtra("POSITION", this.activity.position);
            i.putExtra("ON_SALE", this.activity.saleStatus);
            LocalBroadcastManager.getInstance(SupplyApp.getAppContext()).sendBroadcast(i);
            ToastUtil.show(SupplyApp.getAppContext().getString(R.string.publish_supply_suc_open));
            this.activity.finish();
        }
    }
}
