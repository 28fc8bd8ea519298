/*
 * Applies a chosen wholesale market: shows its short name in addressView when it is non-null, and
 * resets publishRequest.location_id to -1 in every case, including a null market.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.apiEntity.WholesaleMarket;

import rx.functions.Action1;

class PublishFertilizerActivity$20 implements Action1<WholesaleMarket> {
    final PublishFertilizerActivity activity;

    PublishFertilizerActivity$20(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    @Override
    public void call(WholesaleMarket wholesaleMarket) {
        if (wholesaleMarket != null) {
            this.activity.addressView.setText(wholesaleMarket.getShortName());
        }
        this.activity.publishRequest.location_id = -1;
    }
}
