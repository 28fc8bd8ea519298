/*
 * Handles the server's answer to a publish request for the activity's listing. Both callbacks
 * first undo the submitting state: they close the progress dialog, enable the confirm button,
 * clear submitting and allow picture adding again when uploadView exists. A status error only
 * records stat events with the server message and leaves the activity open. A success clears saved
 * picture paths, shows a success toast, derives title and price text, and finishes the activity.
 * onResponse sends the action_publish_supply local broadcast after either branch, while onFailure
 * sends none.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.api.SupplyPurchaseApi;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.fragment.PublishImageFragment;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class PublishFertilizerActivity$15 extends APICallback {
    final PublishFertilizerActivity activity;

    PublishFertilizerActivity$15(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    @Override
    public void onFailure(int i, String str, Header[] headerArr) {
        this.activity.dismissProgressDialog();
        this.activity.confirmButton.setEnabled(true);
        // submitting is cleared on both callback paths, so it does not stay set once a failure or
        // an answer arrives.
        this.activity.submitting = false;
        if (this.activity.uploadView != null) {
            this.activity.uploadView.setIsCanAddPic(true);
        }
    }

    public void onResponse(IAPIRequest iAAPIRequest, IAPIResponse iAAPIResponse) {
        this.activity.submitting = false;
        this.activity.dismissProgressDialog();
        this.activity.confirmButton.setEnabled(true);
        if (this.activity.uploadView != null) {
            this.activity.uploadView.setIsCanAddPic(true);
        }
        if (iAAPIResponse.isStatusError()) {
            SupplyPurchaseApi.PublishSupplyAgriResResponse publishSupplyAgriResResponse = (SupplyPurchaseApi.PublishSupplyAgriResResponse) iAAPIResponse;
            // Events are logged only when the error response carries a non-empty message; both are
            // tagged with the activity's static publishErrorCount, and the second also with
            // statSource.
            if (publishSupplyAgriResResponse != null && !TextUtils.isEmpty(publishSupplyAgriResResponse.getMsg())) {
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + PublishFertilizerActivity.publishErrorCount, "" + UserInfoManager.getInstance().getUid(), publishSupplyAgriResResponse.getMsg());
                StatServiceUtil.trackEvent("publish_supply_click", this.activity.statSource, "publish_error" + PublishFertilizerActivity.publishErrorCount, "" + UserInfoManager.getInstance().getUid(), publishSupplyAgriResResponse.getMsg());
            }
        } else {
            int price_unit;
            SupplyPurchaseApi.PublishSupplyAgriResResponse publishSupplyAgriResResponse2 = (SupplyPurchaseApi.PublishSupplyAgriResResponse) iAAPIResponse;
            // Saved picture paths are dropped only after a successful publish; after an error they
            // stay in place.
            SavedPicPath.getInstance().removeList();
            ToastUtil.showSuccess(SupplyApp.getInstance().getString(R.string.public_successfully));
            // Title falls back in order: an empty breedName gives the entity's breed_name,
            // otherwise an empty productName gives the entity's product_name, otherwise
            // breedName-productName, e.g. "Urea" and "46%" give "Urea-46%".
            String title = TextUtils.isEmpty(this.activity.breedName) ? PublishProductEntity.getInstance().breed_name : TextUtils.isEmpty(this.activity.productName) ? PublishProductEntity.getInstance().product_name : this.activity.breedName + "-" + this.activity.productName;
            String shareImageUrl = "";
            String price_large;
            // Price falls back from price_large to price_small, both paired with price_unit, then
            // to price_single with price_unit_single; with none set the text is empty and the unit
            // is 0, e.g. only price_small "12" yields "12" plus the unit text for price_unit.
            if (!TextUtils.isEmpty(this.activity.publishRequest.supply_price.price_large)) {
                price_large = this.activity.publishRequest.supply_price.price_large;
                price_unit = this.activity.publishRequest.supply_price.price_unit;
            } else if (!TextUtils.isEmpty(this.activity.publishRequest.supply_price.price_small)) {
                price_large = this.activity.publishRequest.supply_price.price_small;
                price_unit = this.activity.publishRequest.supply_price.price_unit;
            } else if (TextUtils.isEmpty(this.activity.publishRequest.supply_price.price_single)) {
                price_large = "";
                price_unit = 0;
            } else {
                price_large = this.activity.publishRequest.supply_price.price_single;
                price_unit = this.activity.publishRequest.supply_price.price_unit_single;
            }
            String shareContent = SupplyApp.getInstance().getString(R.string.share_supply_content, new Object[]{UserInfoManager.getInstance().getUserName(), "\"" + title + "\"", price_large + StringUtil.getPriceUnit(price_unit)});
            if (this.activity.publishRequest.product_img != null && this.activity.publishRequest.product_img.size() > 0) {
                shareImageUrl = PublishImageFragment.picUrl + "/" + this.activity.publishRequest.product_img.get(0).getFilename();
            }
            this.activity.finish();
        }
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("action_publish_supply"));
    }
}
