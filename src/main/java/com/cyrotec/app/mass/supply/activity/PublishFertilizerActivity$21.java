/*
 * Shows the given address in addressView and resets publishRequest.market_id to 0, the counterpart
 * of the market handler clearing location_id.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

class PublishFertilizerActivity$21 implements Action1<String> {
    final PublishFertilizerActivity activity;

    PublishFertilizerActivity$21(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    @Override
    public void call(String address) {
        this.activity.addressView.setText(address);
        this.activity.publishRequest.market_id = 0;
    }
}
