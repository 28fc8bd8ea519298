/*
 * Receives the result of a publish request from PublishPesticidesActivity. Both onSuccess and
 * onFailure first restore the form: isPublishing is cleared, the progress dialog is dismissed, the
 * publish button is re-enabled and picture adding is allowed again. In onSuccess, a response
 * without a status error clears the saved picture paths, shows a success toast, assembles a
 * product name, price and first-image path, and finishes the activity. A status error that carries
 * a message is logged as two statistic events. Either way, an action_publish_supply local
 * broadcast follows.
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

class PublishPesticidesActivity$21 extends APICallback {
    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$21(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(IAPIRequest request, IAPIResponse response) {
        // Reset before the response is inspected, so both the success and the status-error
        // branches leave the form ready for another attempt.
        this.activity.isPublishing = false;
        this.activity.dismissProgressDialog();
        this.activity.publishButton.setEnabled(true);
        if (this.activity.publishImageFragment != null) {
            this.activity.publishImageFragment.setIsCanAddPic(true);
        }
        // Status errors also arrive in onSuccess. Only the branch without one finishes the
        // activity.
        if (!response.isStatusError()) {
            SupplyPurchaseApi.PublishSupplyAgriResResponse publishSupplyAgriResResponse = (SupplyPurchaseApi.PublishSupplyAgriResResponse) response;
            SavedPicPath.getInstance().removeList();
            ToastUtil.show(SupplyApp.getInstance().getString(R.string.public_successfully));
            StringBuilder sb = new StringBuilder();
            // The name is chosen as follows. If breedName is empty, the entity's breed_name is
            // used. If breedName is "A" and productName is empty, the entity's product_name is
            // used. If both are set, the result is "A-B".
            if (TextUtils.isEmpty(this.activity.breedName)) {
                sb.append(PublishProductEntity.getInstance().breed_name);
            } else if (TextUtils.isEmpty(this.activity.productName)) {
                sb.append(PublishProductEntity.getInstance().product_name);
            } else {
                sb.append(this.activity.breedName).append("-").append(this.activity.productName);
            }
            String strSb = sb.toString();
            String string = "";
            int i = 0;
            // The price falls back from large to small to single. For example, an empty large
            // price and a small price of "12" give "12" with price_unit. The single price uses
            // price_unit_single instead. If all three are empty, the price stays empty and the
            // unit stays 0.
            if (!TextUtils.isEmpty(this.activity.publishEntity.supply_price.price_large)) {
                string = this.activity.publishEntity.supply_price.price_large;
                i = this.activity.publishEntity.supply_price.price_unit;
            } else if (!TextUtils.isEmpty(this.activity.publishEntity.supply_price.price_small)) {
                string = this.activity.publishEntity.supply_price.price_small;
                i = this.activity.publishEntity.supply_price.price_unit;
            } else if (!TextUtils.isEmpty(this.activity.publishEntity.supply_price.price_single)) {
                string = this.activity.publishEntity.supply_price.price_single;
                i = this.activity.publishEntity.supply_price.price_unit_single;
            }
            // Formats the share text from the nickname, the quoted name and the price followed by
            // the unit label from StringUtil.getPriceUnit.
            SupplyApp.getInstance().getString(R.string.share_supply_content, new Object[]{UserInfoManager.getInstance().getNickName(), "\"" + strSb + "\"", string + StringUtil.getPriceUnit(i)});
            String string2 = "";
            // Built only when product_img has at least one entry, from picUrl, a slash and the
            // first entry's filename.
            if (this.activity.publishEntity.product_img != null && this.activity.publishEntity.product_img.size() > 0) {
                string2 = PublishImageFragment.picUrl + "/" + this.activity.publishEntity.product_img.get(0).getFilename();
            }
            this.activity.finish();
        } else {
            SupplyPurchaseApi.PublishSupplyAgriResResponse publishSupplyAgriResResponse2 = (SupplyPurchaseApi.PublishSupplyAgriResResponse) response;
            // Events are logged only when the response has a non-empty message. Both carry statTag
            // and the customer id as text.
            if (publishSupplyAgriResResponse2 != null && !TextUtils.isEmpty(publishSupplyAgriResResponse2.getMsg())) {
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + PublishPesticidesActivity.statTag, "" + UserInfoManager.getInstance().getCustomerId(), publishSupplyAgriResResponse2.getMsg());
                StatServiceUtil.trackEvent("publish_supply_click", this.activity.sourcePage, "publish_error" + PublishPesticidesActivity.statTag, "" + UserInfoManager.getInstance().getCustomerId(), publishSupplyAgriResResponse2.getMsg());
            }
        }
        // Sent after either onSuccess branch, so receivers hear of status errors too. onFailure
        // sends nothing.
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("action_publish_supply"));
    }

    @Override // com.cyrotec.app.mass.pluginConnector.APICallback
    public void onFailure(int statusCode, String responseBody, Header[] headers) {
        // Same restoration as onSuccess, without a toast, statistic or broadcast.
        this.activity.dismissProgressDialog();
        this.activity.isPublishing = false;
        this.activity.publishButton.setEnabled(true);
        if (this.activity.publishImageFragment != null) {
            this.activity.publishImageFragment.setIsCanAddPic(true);
        }
    }
}
