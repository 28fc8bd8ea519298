/*
 * Fallback action bound to one view and one seller entity, registered as the onError callback of
 * the avatar load. Whatever value it receives is ignored, and the avatar shows the first character
 * of the seller name instead.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.mass.supply.apiEntity.SellerInfoEntity;

import rx.functions.Action1;

final class SellerInfoInSupplyDetailView$$Lambda$2 implements Action1 {
    private final SellerInfoInSupplyDetailView view;
    private final SellerInfoEntity entity;

    private SellerInfoInSupplyDetailView$$Lambda$2(SellerInfoInSupplyDetailView sellerInfoInSupplyDetailView, SellerInfoEntity sellerInfoEntity) {
        this.view = sellerInfoInSupplyDetailView;
        this.entity = sellerInfoEntity;
    }

    public static Action1 of(SellerInfoInSupplyDetailView sellerInfoInSupplyDetailView, SellerInfoEntity sellerInfoEntity) {
        return new SellerInfoInSupplyDetailView$$Lambda$2(sellerInfoInSupplyDetailView, sellerInfoEntity);
    }

    public void call(Object obj) {
        // A null or empty name gives an empty first name, so substring(0, 1) never runs on an
        // empty string; for example, "abc" gives "a".
        if (this.entity.seller_name == null || this.entity.seller_name.length() <= 0) {
            this.view.avatarView.setFirstName("");
        } else {
            this.view.avatarView.setFirstName(this.entity.seller_name.substring(0, 1));
        }
    }
}
