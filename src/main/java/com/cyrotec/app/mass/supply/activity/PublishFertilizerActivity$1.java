/*
 * RxJava Action1 that copies each emitted Product onto the owning activity: it stores the product,
 * takes its product name into breedName and shows its getName() text in breedView.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.entity.Product;

import rx.functions.Action1;

class PublishFertilizerActivity$1 implements Action1<Product> {
    final PublishFertilizerActivity activity;

    PublishFertilizerActivity$1(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    public void call(Product product) {
        bindProduct(product);
    }

    /**
     * Touches breedView, so it must run on the thread that owns that view; a null product is
     * stored first and then fails at getProductName.
     */
    public void bindProduct(Product product) {
        this.activity.product = product;
        this.activity.breedName = this.activity.product.getProductName();
        this.activity.breedView.setText(this.activity.product.getName());
    }
}
