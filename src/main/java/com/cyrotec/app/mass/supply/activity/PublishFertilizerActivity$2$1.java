/*
 * Receives the name looked up for the product's upid, stores it as breedName and shows "breedName
 * productName" in breedView, e.g. "Rice Japonica".
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

class PublishFertilizerActivity$2$1 implements Action1<String> {
    final PublishFertilizerActivity$2 outer;

    PublishFertilizerActivity$2$1(PublishFertilizerActivity$2 outer) {
        this.outer = outer;
    }

    @Override
    public void call(String breedName) {
        outer.activity.breedName = breedName;
        outer.activity.breedView.setText(outer.activity.breedName + " " + outer.activity.productName);
    }
}
