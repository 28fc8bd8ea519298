/*
 * Writes a chosen market name into the address view and resets publishRequest.market_id to 0, the
 * counterpart of $26, which resets location_id instead.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

class PublishPesticidesActivity$27 implements Action1<String> {

	final PublishPesticidesActivity activity;

	PublishPesticidesActivity$27(PublishPesticidesActivity publishpesticidesactivity) {
		activity = publishpesticidesactivity;
	}

	public void onMarketNameChosen(String marketName) {
		// 设置地址
		activity.addressView.setText(marketName);

		// market_id 置0
		activity.publishRequest.market_id = 0;
	}

	@Override
	public void call(String s) {
		onMarketNameChosen(s);
	}
}
