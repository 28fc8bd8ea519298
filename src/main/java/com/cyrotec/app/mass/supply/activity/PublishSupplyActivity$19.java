/*
 * Receives the result of publishing a supply. A transport failure and every server reply both
 * close the progress dialog, re-enable the publish button and let pictures be added again, so the
 * form can be used once more. An error reply with a message records two statistics events and
 * stops there. A success reply clears the saved picture paths, reports the new supply_id to the
 * activity, saves the product entity and shows a toast. It then builds share strings from the
 * product name, the price and the first image.
 */
package com.cyrotec.app.mass.supply.activity;

import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.fragment.PublishImageFragment;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class PublishSupplyActivity$19 extends APICallback {
    final PublishSupplyActivity activity;

    PublishSupplyActivity$19(PublishSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int status_code, String content, Header[] headers) {
        this.activity.dismissProgressDialog();
        this.activity.publishButton.setEnabled(true);
        // publishImageFragment may be null, so it is checked before pictures are allowed again.
        if (this.activity.publishImageFragment != null) {
            this.activity.publishImageFragment.setIsCanAddPic(true);
        }
    }

    public void onResponse(IAPIRequest request, IAPIResponse _response) {
        this.activity.isPublishing = false;
        DialogHelper.dismissProgressDialog();
        this.activity.publishButton.setEnabled(true);
        if (this.activity.publishImageFragment != null) {
            this.activity.publishImageFragment.setIsCanAddPic(true);
        }
        // An error reply is cast to PublishSupplyResponseV12. Events are logged only when its
        // message is non-empty, and both paths return before any saved pictures or entity state
        // are touched, so the user's input is kept.
        if (_response.isStatusError()) {
            SupplyApi.PublishSupplyResponseV12 o = (SupplyApi.PublishSupplyResponseV12) _response;
            if (o != null && !TextUtils.isEmpty(o.getMsg())) {
                // Both events append publishErrorTag to "publish_error" and send the user id,
                // turned into a string, together with the server message.
                StatServiceUtil.trackEvent("publish_supply", "0", "publish_error" + PublishSupplyActivity.publishErrorTag, UserInfoManager.getInstance().getUid() + "", o.getMsg());
                StatServiceUtil.trackEvent("publish_supply_click", this.activity.statSource, "publish_error" + PublishSupplyActivity.publishErrorTag, UserInfoManager.getInstance().getUid() + "", o.getMsg());
                return;
            }
            return;
        }
        SupplyApi.PublishSupplyResponseV12 _r = (SupplyApi.PublishSupplyResponseV12) _response;
        // Saved picture paths are cleared only on success, so a failed publish keeps the pictures
        // the user chose.
        SavedPicPath.getInstance().removeList();
        this.activity.publishSuccess(_r.supply_id);
        PublishProductEntity.getInstance().saveInstance();
        ToastUtil.show(this.activity.getString(R.string.public_successfully));
        String title = this.activity.getString(R.string.share_supply_title);

        // Joins product and breed names with a dash, so "Rose" and "Red" give "Rose-Red". An empty
        // product name gives the breed name alone, and an empty breed name gives the product name
        // alone. If both are empty, the first branch returns breed_name as it is.
        String name = TextUtils.isEmpty(PublishProductEntity.getInstance().product_name) ? PublishProductEntity.getInstance().breed_name : TextUtils.isEmpty(PublishProductEntity.getInstance().breed_name) ? PublishProductEntity.getInstance().product_name : PublishProductEntity.getInstance().product_name + "-" + PublishProductEntity.getInstance().breed_name;
        String price = "";
        int priceUnit = 0;
        // Takes the first non-empty of price_large, price_small and price_single. The first two
        // use price_unit and the single price uses price_unit_single. If all three are empty,
        // price stays "" and the unit stays 0.
        if (!TextUtils.isEmpty(this.activity.supplyEntity.supply_price.price_large)) {
            price = this.activity.supplyEntity.supply_price.price_large;
            priceUnit = this.activity.supplyEntity.supply_price.price_unit;
        } else if (!TextUtils.isEmpty(this.activity.supplyEntity.supply_price.price_small)) {
            price = this.activity.supplyEntity.supply_price.price_small;
            priceUnit = this.activity.supplyEntity.supply_price.price_unit;
        } else if (!TextUtils.isEmpty(this.activity.supplyEntity.supply_price.price_single)) {
            price = this.activity.supplyEntity.supply_price.price_single;
            priceUnit = this.activity.supplyEntity.supply_price.price_unit_single;
        }
        // The share text is filled with the user name, the name in double quotes, and the price
        // followed by the unit text from StringUtil.getPriceUnit.
        String text = this.activity.getString(R.string.share_supply_content, new Object[]{UserInfoManager.getInstance().getUserName(), "\"" + name + "\"", price + StringUtil.getPriceUnit(priceUnit)});
        if (this.activity.supplyEntity.product_img != null && this.activity.supplyEntity.product_img.size() > 0) {
            // The image address is picUrl, a slash, then the filename of the first product image;
            // the size check keeps an empty or null list from reaching get(0).
            String imgUrl = PublishImageFragment.picUrl + "/" + this.activity.supplyEntity.product_img.get(0).getFilename();
        }
    }
}
