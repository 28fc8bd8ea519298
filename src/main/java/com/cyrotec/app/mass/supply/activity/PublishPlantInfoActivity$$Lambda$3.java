/*
 * Func1 that holds one publish request and maps an IProductDao to the product found by that
 * request's product_id. The id is read when call runs, so a later change to the request's field is
 * seen.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.supply.api.SupplyApi;

import rx.functions.Func1;

final class PublishPlantInfoActivity$$Lambda$3 implements Func1 {
    private final SupplyApi.PublishSupplyRequestV12 request;

    private PublishPlantInfoActivity$$Lambda$3(SupplyApi.PublishSupplyRequestV12 publishSupplyRequestV12) {
        this.request = publishSupplyRequestV12;
    }

    public static Func1 create(SupplyApi.PublishSupplyRequestV12 publishSupplyRequestV12) {
        return new PublishPlantInfoActivity$$Lambda$3(publishSupplyRequestV12);
    }

    @Override
    public Object call(Object obj) {
        return ((IProductDao) obj).getProductById(this.request.product_id);
    }
}
