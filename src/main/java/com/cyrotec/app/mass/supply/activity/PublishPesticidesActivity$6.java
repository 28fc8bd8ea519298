/*
 * Rx subscriber that stores the chosen Product and takes its name as the breed name. It then looks
 * up the product name for the product's upid through an IProductDao from RxDao. On the main thread
 * it shows the product name and breed name together in breedView.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.plugin.common.util.RxDao;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

class PublishPesticidesActivity$6 implements Action1<Product> {
    final PublishPesticidesActivity activity;

    PublishPesticidesActivity$6(PublishPesticidesActivity activity) {
        this.activity = activity;
    }

    public void call(Product product) {
        handleProduct(product);
    }

    public void handleProduct(Product product) {
        this.activity.product = product;
        this.activity.breedName = this.activity.product.getName();
        // observeOn moves only the delivery of the lookup result onto the Android main thread,
        // which lets the subscriber touch breedView.
        RxDao.create(IProductDao.class).map(new Func1<IProductDao, String>() {
            public String call(IProductDao productDao) {
                // activity.product is read when the lookup runs, so a product set on the activity
                // after this subscription would be the one looked up.
                return productDao.getProductName(activity.product.getUpid());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            public void call(String name) {
                handleName(name);
            }

            public void handleName(String name) {
                activity.productName = name;
                // Example: productName "X" and breedName "Y" display as "X Y". A null looked-up
                // name displays as "null Y".
                activity.breedView.setText(activity.productName + " " + activity.breedName);
            }
        });
    }
}
