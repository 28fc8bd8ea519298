package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.entity.Product;

import rx.functions.Action1;

class PublishFertilizerActivity$1 implements Action1<Product> {
    final /* synthetic */ PublishFertilizerActivity this$0;

    PublishFertilizerActivity$1(PublishFertilizerActivity publishFertilizerActivity) {
        this.this$0 = publishFertilizerActivity;
    }

    public void call(Product product) {
        bindProduct(product);
    }

    public void bindProduct(Product product) {
        this.this$0.product = product;
        // breedName takes getProductName, while the view shows getName. A null product is already
        // stored when this line throws.
        this.this$0.breedName = this.this$0.product.getProductName();
        this.this$0.breedView.setText(this.this$0.product.getName());
    }
}
