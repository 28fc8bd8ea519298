/*
 * Handles the reply to the open or close request sent from the $3 dialog listener. It always
 * dismisses the progress dialog first. On a non-error status it broadcasts the list change, shows
 * a result toast and finishes the activity.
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

class PublishFertilizerActivity$3$1 extends APICallback {
	final PublishFertilizerActivity$3 owner;

	PublishFertilizerActivity$3$1(final PublishFertilizerActivity$3 owner) {
		this.owner = owner;
	}

	//服务器返回后的回调方法
	@Override
	public void handleResponse(final IAPIRequest request, final IAPIResponse response) {
		owner.activity.dismissProgressDialog();

		// On an error status nothing beyond the dismissal happens in this method, so the activity
		// stays open.
		if(!response.isStatusError()){
			//刷新商品列表
			final Intent intent = new Intent("intentremoveitem");
			intent.putExtra("POSITION",owner.activity.position);
			intent.putExtra("ON_SALE",owner.activity.onSale);
			LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
			// onSale is read when the reply arrives: 1 shows the closed message and any other
			// value the opened one, the same test $3 used to choose the request.
			if(owner.activity.onSale == 1){
				ToastUtil.show(SupplyApp.getInstance().getString(R.string.publish_supply_suc_close));
			}else {
				ToastUtil.show(SupplyApp.getInstance().getString(R.string.publish_supply_suc_open));
			}
			owner.activity.finish();
		}
	}
}
