/*
 * Handles the server's answer to saving edits of an existing listing. onResponse clears
 * submitting, closes the progress dialog and enables the save button. A status error then only
 * logs stat events when a message is present and leaves the activity open. A success clears saved
 * picture paths, persists and then clears the shared PublishProductEntity, and sends an
 * intentedititem local broadcast carrying the position and on-sale flag. It then records both
 * values on SavedPicPath and finishes. Failures and data responses are left to APICallback.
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

class PublishFertilizerActivity$18 extends APICallback {
    final PublishFertilizerActivity activity;

    PublishFertilizerActivity$18(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    public void onResponse(IAPIRequest iAAPIRequest, IAPIResponse iAAPIResponse) {
        this.activity.submitting = false;
        this.activity.dismissProgressDialog();
        this.activity.saveButton.setEnabled(true);
        if (iAAPIResponse.isStatusError()) {
            SupplyPurchaseApi.EditSupplyAgriResResponse editSupplyAgriResResponse = (SupplyPurchaseApi.EditSupplyAgriResResponse) iAAPIResponse;
            if (editSupplyAgriResResponse != null && !TextUtils.isEmpty(editSupplyAgriResResponse.getMsg())) {
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + PublishFertilizerActivity.publishErrorCount, "" + UserInfoManager.getInstance().getUid(), editSupplyAgriResResponse.getMsg());
                StatServiceUtil.trackEvent("publish_supply_click", this.activity.statSource, "publish_error" + PublishFertilizerActivity.publishErrorCount, "" + UserInfoManager.getInstance().getUid(), editSupplyAgriResResponse.getMsg());
                return;
            }
            return;
        }
        SupplyPurchaseApi.EditSupplyAgriResResponse editSupplyAgriResResponse = (SupplyPurchaseApi.EditSupplyAgriResResponse) iAAPIResponse;
        SavedPicPath.getInstance().removeList();
        // saveInstance is called while the edited entity is still the shared instance;
        // setInstanceNull runs only afterwards.
        PublishProductEntity.getInstance().saveInstance();
        ToastUtil.showSuccess("保存修改成功");
        StatServiceUtil.trackEvent("supply_product_edit_click", "0", "save_product_succ", "", "");
        PublishProductEntity.getInstance().setInstanceNull();
        Intent intent = new Intent("intentedititem");
        // The extras are the activity's position and onSale as they stand when the save succeeds.
        intent.putExtra("POSITION", this.activity.position);
        intent.putExtra("ON_SALE", this.activity.onSale);
        LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
        // The list is cleared a second time before position and on_sale are stored on the same
        // SavedPicPath singleton.
        SavedPicPath.getInstance().removeList();
        SavedPicPath.getInstance().position = this.activity.position;
        SavedPicPath.getInstance().on_sale = this.activity.onSale;
        this.activity.finish();
    }

    @Override
    public void onFailure(int i, String str, Header[] headerArr) {
        // No handling is added here: submitting, the progress dialog and the save button are reset
        // only in onResponse.
        super.onFailure(i, str, headerArr);
    }

    @Override
    public void onDataResponse(IAPIRequest iAAPIRequest, DataResponse dataResponse) {
        super.onDataResponse(iAAPIRequest, dataResponse);
    }
}
