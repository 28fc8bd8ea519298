/*
 * Takes a chosen Product and stores it and its name on the activity. It then looks up the name for
 * the product's upid through IProductDao and hands the result to PublishFertilizerActivity$2$1 on
 * the main thread.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.plugin.common.util.RxDao;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

class PublishFertilizerActivity$2 implements Action1<Product> {
    final PublishFertilizerActivity activity;

    PublishFertilizerActivity$2(PublishFertilizerActivity publishFertilizerActivity) {
        this.activity = publishFertilizerActivity;
    }

    @Override
    public void call(Product product) {
        this.activity.product = product;
        this.activity.productName = this.activity.product.getName();
        // The lookup reads activity.product when the map step runs, not the product parameter.
        RxDao.create(IProductDao.class).map(iProductDao -> iProductDao.getNameById(activity.product.getUpid()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PublishFertilizerActivity$2$1(this));
    }
}
