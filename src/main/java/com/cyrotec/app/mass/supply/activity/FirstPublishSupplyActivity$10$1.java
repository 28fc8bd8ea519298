/*
 * Handles the delete-supply API reply. The progress dialog is dismissed on every response. Only a
 * non-error response shows a success toast, broadcasts a local "intentremoveitem" intent and
 * finishes the activity.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.util.ToastUtil;

class FirstPublishSupplyActivity$10$1 extends APICallback {
  final FirstPublishSupplyActivity$10 owner;

  FirstPublishSupplyActivity$10$1(FirstPublishSupplyActivity$10 owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(final IAPIRequest request, final IAPIResponse response) {
    owner.activity.dismissProgressDialog();
    // On an error response the screen stays open and nothing further is shown here.
    if (!response.isStatusError()) {
      ToastUtil.showSuccess("商品删除成功");

      {
        // The broadcast carries the activity's position and supplyStatus to receivers in the same
        // process, and it goes out before finish is called.
        Intent intent = new Intent("intentremoveitem");
        intent.putExtra("POSITION", owner.activity.position);
        intent.putExtra("ON_SALE", owner.activity.supplyStatus);
        LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(
            intent);
      }
      owner.activity.finish();
    }
  }
}
