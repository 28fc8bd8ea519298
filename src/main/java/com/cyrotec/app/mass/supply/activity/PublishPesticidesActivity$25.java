/*
 * Loads an existing product's details into the publish form. On a non-error reply,
 * completedResponse copies the server's product, breed, price, media, property, sale, location,
 * market and logistics fields into publishRequest and the activity's name fields. It then gives
 * the media list to uploadView, mirrors the properties into the shared PublishProductEntity, and
 * calls fillFormFromRequest. A transport failure shows an error toast and closes the activity. An
 * error status only hides the progress dialog.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SupplyPurchaseApi;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class PublishPesticidesActivity$25 extends APICallback {

	final PublishPesticidesActivity activity;

	PublishPesticidesActivity$25(PublishPesticidesActivity publishpesticidesactivity) {
		activity = publishpesticidesactivity;
	}

	public void completedResponse(IAPIRequest iapirequest, IAPIResponse iapiresponse) {
		activity.dismissProgressDialog();
		if (!iapiresponse.isStatusError()) {
			SupplyPurchaseApi.SupplyAgriResInfoResResponse orderConfirmResponse = (SupplyPurchaseApi.SupplyAgriResInfoResResponse) iapiresponse;

			activity.publishRequest.product_id = orderConfirmResponse.product_id;
			activity.publishRequest.breed_id = orderConfirmResponse.breed_id;
			activity.productName = orderConfirmResponse.product_name;
			activity.breedName = orderConfirmResponse.breed_name;
			activity.publishRequest.agriculture_resource = orderConfirmResponse.agriculture_resource;
			activity.publishRequest.supply_price = orderConfirmResponse.supply_price;
			activity.publishRequest.additional = orderConfirmResponse.additional;
			activity.publishRequest.properties = orderConfirmResponse.properties;
			activity.publishRequest.video_img = orderConfirmResponse.video_img;
			// Runs right after video_img is assigned, so the upload view receives the server-side
			// media list.
			activity.uploadView.handleServerList(activity.publishRequest.video_img);

			PublishProductEntity.getInstance().properties = orderConfirmResponse.properties;
			activity.publishRequest.on_sale_time = orderConfirmResponse.on_sale_time;
			activity.publishRequest.can_buy_now = orderConfirmResponse.can_buy_now;
			activity.publishRequest.location_id = orderConfirmResponse.location_id;
			activity.publishRequest.market_id = orderConfirmResponse.market_id;
			activity.publishRequest.logistic_options = orderConfirmResponse.logistic_options;
			activity.publishRequest.properties = orderConfirmResponse.properties;

			// Runs last, after every publishRequest field is set, so the form is filled from the
			// complete server data.
			activity.fillFormFromRequest();
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Header[] headers) {
		activity.dismissProgressDialog();
		ToastUtil.showError("获取货品详情失败");
		activity.finish();
	}
}
