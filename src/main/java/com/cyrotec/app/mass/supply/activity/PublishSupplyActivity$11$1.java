/*
 * Handles the delete-product response and always dismisses the activity's progress dialog first.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.util.ToastUtil;

class PublishSupplyActivity$11$1 extends APICallback {
    final PublishSupplyActivity$11 listener;

    PublishSupplyActivity$11$1(PublishSupplyActivity$11 listener) {
        this.listener = listener;
    }

    public void onResponse(IAPIRequest request, IAPIResponse response) {

        this.listener.activity.dismissProgressDialog();
        // On success it shows a toast and sends a local "intentremoveitem" broadcast carrying the
        // activity's position and onSale, then finishes the activity. An error status does nothing
        // more, so the activity stays open.
        if (!response.isStatusError()) {
            ToastUtil.showSuccess("商品删除成功");
            Intent intent = new Intent("intentremoveitem");
            intent.putExtra("POSITION", this.listener.activity.position);
            intent.putExtra("ON_SALE", this.listener.activity.onSale);
            LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
            this.listener.activity.finish();
        }
    }
}
