/*
 * Callback for the supply delete request sent by PublishFertilizerActivity$5. When the reply
 * arrives it closes the activity's progress dialog. On success it shows a toast, broadcasts an
 * intentremoveitem intent locally with the activity's position and onSale values, and finishes the
 * activity.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.util.ToastUtil;

class PublishFertilizerActivity$5$1 extends APICallback
{
  final PublishFertilizerActivity$5 clickListener;

  PublishFertilizerActivity$5$1(PublishFertilizerActivity$5 listener)
  {
    this.clickListener = listener;
  }

  public void onDeleteResponse(IAPIRequest request, IAPIResponse response)
  {
    this.clickListener.activity.dismissProgressDialog();
    // On a status error only the progress dialog is closed, and the activity stays open.
    if (!response.isStatusError())
    {
      ToastUtil.show("商品删除成功");
      Intent intent = new Intent("intentremoveitem");
      intent.putExtra("POSITION", this.clickListener.activity.position);
      intent.putExtra("ON_SALE", this.clickListener.activity.onSale);
      LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
      this.clickListener.activity.finish();
    }
  }
}
