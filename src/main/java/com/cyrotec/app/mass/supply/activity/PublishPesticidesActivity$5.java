/*
 * Rx subscriber that stores the chosen Product on the activity, copies its product name, and shows
 * its getName() value in breedView.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.entity.Product;

import rx.functions.Action1;

class PublishPesticidesActivity$5 implements Action1<Product> {
    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$5(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    public void call(Product product) {
        handleProduct(product);
    }

    public void handleProduct(Product product) {
        // product must be non-null, because the next line dereferences it straight away.
        this.activity.product = product;
        this.activity.productName = this.activity.product.getProductName();
        this.activity.breedView.setText(this.activity.product.getName());
    }
}
