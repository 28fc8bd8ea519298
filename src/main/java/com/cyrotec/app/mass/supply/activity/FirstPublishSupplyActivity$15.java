/*
 * Handles a supply status API reply whose success message is publish_supply_suc_close. The
 * progress dialog is dismissed on every response. Only a non-error response broadcasts
 * "intentremoveitem" with the activity's position and supplyStatus, shows that success toast and
 * finishes the activity.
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

class FirstPublishSupplyActivity$15 extends APICallback {
  final FirstPublishSupplyActivity activity;

  FirstPublishSupplyActivity$15(final FirstPublishSupplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(IAPIRequest request, IAPIResponse response) {
    activity.dismissProgressDialog();
    // An error response leaves the screen open and shows nothing here.
    if (!response.isStatusError()) {
      Intent intent = new Intent("intentremoveitem");
      intent.putExtra("POSITION", activity.position);
      intent.putExtra("ON_SALE", activity.supplyStatus);
      // The broadcast precedes finish and carries the same two extras as the other status and
      // delete replies.
      LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
      ToastUtil.showSuccess(SupplyApp.getInstance().getString(R.string.publish_supply_suc_close));
      activity.finish();
    }
  }
}
