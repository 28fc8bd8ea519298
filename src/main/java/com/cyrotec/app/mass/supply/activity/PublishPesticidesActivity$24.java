/*
 * Handles the server reply to saving an edited product. completedResponse first clears the
 * activity's publishing flag, hides the progress dialog and re-enables the save button on every
 * reply, so a failed save can be retried. On success it resets the shared PublishProductEntity and
 * SavedPicPath singletons, broadcasts the item's position and sale status locally, and closes the
 * activity. On an error status it only records analytics, and only when there is a message.
 * onFailure and onDataSuccess defer to APICallback.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.api.SupplyPurchaseApi;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class PublishPesticidesActivity$24 extends APICallback {

	final PublishPesticidesActivity activity;

	PublishPesticidesActivity$24(PublishPesticidesActivity publishpesticidesactivity) {
		activity = publishpesticidesactivity;
	}

	@Override
	public void onFailure(int i, String s,
						  Header[] headers) {
		super.onFailure(i, s, headers);
	}

	@Override
	public void onDataSuccess(IAPIRequest iapirequest, DataResponse dataresponse) {
		super.onDataSuccess(iapirequest, dataresponse);
	}

	public void completedResponse(IAPIRequest request, IAPIResponse response) {
		activity.publishing = false;
		activity.dismissProgressDialog();

		activity.saveButton.setEnabled(true);

		if (!response.isStatusError()) {
			// The cast assumes the reply belongs to the edit request; any other response type
			// would throw ClassCastException here.
			SupplyPurchaseApi.EditSupplyAgriResResponse response2 = (SupplyPurchaseApi.EditSupplyAgriResResponse) response;
			SavedPicPath.getInstance().removeList();
			PublishProductEntity.getInstance().saveInstance();
			ToastUtil.showSuccess("保存修改成功");

			StatServiceUtil.trackEvent("supply_product_edit_click", "0", "save_product_succ", "", "");
			PublishProductEntity.getInstance().setInstanceNull();
			// The local broadcast intentedititem carries POSITION and ON_SALE, so receivers in the
			// same process can update the edited item.
			Intent intent = new Intent("intentedititem");
			intent.putExtra("POSITION", activity.position);
			intent.putExtra("ON_SALE", activity.saleStatus);
			LocalBroadcastManager.getInstance((SupplyApp.getInstance())).sendBroadcast(intent);
			// SavedPicPath is cleared again and then given the position and sale status, so these
			// values stay readable after this activity finishes.
			SavedPicPath.getInstance().removeList();
			SavedPicPath.getInstance().position = activity.position;
			SavedPicPath.getInstance().on_sale = activity.saleStatus;
			activity.finish();
		} else {
			SupplyPurchaseApi.EditSupplyAgriResResponse response2 = (SupplyPurchaseApi.EditSupplyAgriResResponse) response;
			// Events are logged only when the server supplied a non-empty message;
			// publishErrorCount is read into the label, not changed, here.
			if (response2 != null && !TextUtils.isEmpty(response2.getMsg())) {
				StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + PublishPesticidesActivity.publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), response2.getMsg());
				StatServiceUtil.trackEvent("publish_supply_click", activity.productCategory, "publish_error" + PublishPesticidesActivity.publishErrorCount, "" + UserInfoManager.getInstance().getUserId(), response2.getMsg());
			}
		}
	}
}
