/*
 * Loads an existing listing's details into the activity for editing. On failure it closes the
 * progress dialog, shows an error toast and finishes the activity. On a successful response it
 * copies the server fields into publishRequest, keeps the breed and product names on the activity
 * itself, hands the media list to uploadView and calls fillEditViews last. On a status error it
 * only closes the dialog, which leaves the form unfilled.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SupplyPurchaseApi;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * 获取货品详情回调
 */
class PublishFertilizerActivity$19 extends APICallback {
    final PublishFertilizerActivity activity;

    PublishFertilizerActivity$19(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    @Override
    public void onFailure(int i, String str, Header[] headerArr) {
        this.activity.dismissProgressDialog();
        ToastUtil.showError("获取货品详情失败");
        this.activity.finish();
    }

    public void onResponse(IAPIRequest iAAPIRequest, IAPIResponse iAAPIResponse) {
        this.activity.dismissProgressDialog();
        if (!iAAPIResponse.isStatusError()) {
            SupplyPurchaseApi.SupplyAgriResInfoResResponse supplyAgriResInfoResResponse = (SupplyPurchaseApi.SupplyAgriResInfoResResponse) iAAPIResponse;
            this.activity.publishRequest.product_id = supplyAgriResInfoResResponse.product_id;
            this.activity.publishRequest.breed_id = supplyAgriResInfoResResponse.breed_id;
            // The names go to activity fields rather than publishRequest; the publish callback
            // reads breedName and productName from there.
            this.activity.breedName = supplyAgriResInfoResResponse.breed_name;
            this.activity.productName = supplyAgriResInfoResResponse.product_name;
            this.activity.publishRequest.agriculture_resource = supplyAgriResInfoResResponse.agriculture_resource;
            this.activity.publishRequest.supply_price = supplyAgriResInfoResResponse.supply_price;
            this.activity.publishRequest.additional = supplyAgriResInfoResResponse.additional;
            this.activity.publishRequest.video_img = supplyAgriResInfoResResponse.video_img;
            // Uses the value assigned just above, so uploadView receives the server's video_img
            // list.
            this.activity.uploadView.handleServerList(this.activity.publishRequest.video_img);
            this.activity.publishRequest.on_sale_time = supplyAgriResInfoResResponse.on_sale_time;
            this.activity.publishRequest.can_buy_now = supplyAgriResInfoResResponse.can_buy_now;
            this.activity.publishRequest.location_id = supplyAgriResInfoResResponse.location_id;
            this.activity.publishRequest.market_id = supplyAgriResInfoResResponse.market_id;
            this.activity.publishRequest.logistic_options = supplyAgriResInfoResResponse.logistic_options;
            // Runs last so the views are filled only after every field above has been copied.
            this.activity.fillEditViews();
        }
    }
}
