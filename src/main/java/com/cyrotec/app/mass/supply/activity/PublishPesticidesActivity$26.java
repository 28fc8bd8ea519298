/*
 * Applies a chosen wholesale market to the form. It shows the market's short name in the address
 * view when the market is non-null, and sets location_id to -1 in every case, including a null
 * market.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.apiEntity.WholesaleMarket;

import rx.functions.Action1;

class PublishPesticidesActivity$26 implements Action1<WholesaleMarket> {

	final PublishPesticidesActivity activity;

	PublishPesticidesActivity$26(PublishPesticidesActivity publishpesticidesactivity) {
		activity = publishpesticidesactivity;
	}

	public void onMarketSelected(WholesaleMarket market) {
		// 设置地址
		if (market != null) {
			activity.addressView.setText(market.getShortName());
		}

		// location_id 置-1
		activity.publishRequest.location_id = -1;
	}

	@Override
	public void call(WholesaleMarket market) {
		onMarketSelected(market);
	}
}
