/*
 * Handles the server's reply to a supply status change. Whatever the status, it first closes the
 * activity's progress dialog. On a non-error reply it tells local receivers which item to remove,
 * shows the publish_supply_suc_open message and finishes the activity.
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

class PublishSupplyActivity$15 extends APICallback {
    final PublishSupplyActivity activity;

    PublishSupplyActivity$15(PublishSupplyActivity activity) {
        this.activity = activity;
    }

    public void onResponse(IAPIRequest request, IAPIResponse response) {
        // The dialog is dismissed before the status check, so it also closes on an error reply; in
        // that case nothing else happens and the activity stays open.
        this.activity.dismissProgressDialog();
        if (!response.isStatusError()) {
            Intent intent = new Intent("intentremoveitem");
            intent.putExtra("POSITION", this.activity.position);
            intent.putExtra("ON_SALE", this.activity.supplyStatus);
            // Receivers of "intentremoveitem" read POSITION and ON_SALE from the activity's
            // current fields; the local broadcast reaches only receivers registered in this app's
            // process.
            LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
            ToastUtil.show(SupplyApp.getInstance().getString(R.string.publish_supply_suc_open));
            this.activity.finish();
        }
    }
}
