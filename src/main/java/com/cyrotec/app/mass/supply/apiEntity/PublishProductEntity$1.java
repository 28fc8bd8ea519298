package com.cyrotec.app.mass.supply.apiEntity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.ProductApi;
import com.cyrotec.app.plugin.common.YmtPluginActivity;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 处理品类属性请求的结果
 */
class PublishProductEntity$1 extends APICallback {
    /**
     * productId is the id this request was made for and can differ from outer.curr_product_id once
     * a newer request has started.
     */
    final PublishProductEntity outer;
    final long productId;
    final Activity act;

    PublishProductEntity$1(final PublishProductEntity outer, final long productId, final Activity act) {
        this.outer = outer;
        this.productId = productId;
        this.act = act;
    }

    @Override
    public void onSuccess(IAPIRequest request, IAPIResponse response) {
        // Cleared first on every outcome so getProperty4Net can request again.
        outer.isLoading = false;
        ProductApi.GetProductPropertyResponseV5 propertyResponseV5 = (ProductApi.GetProductPropertyResponseV5) response;
        if (!propertyResponseV5.isStatusError()) {
            // product_id is set only here, and that makes the filled lists count as cached for
            // this id.
            outer.product_id = productId;
            if (propertyResponseV5.properties != null && propertyResponseV5.properties.size() > 0)
                outer.listEntities.addAll(propertyResponseV5.properties);
            if (propertyResponseV5.price_items != null && propertyResponseV5.price_items.size() > 0) {
                if (outer.price_items == null)
                    outer.price_items = new ArrayList<>();
                outer.price_items.clear();
                outer.price_items.addAll(propertyResponseV5.price_items);
            }
            if (propertyResponseV5.package_units != null && propertyResponseV5.package_units.size() > 0) {
                if (outer.package_units == null)
                    outer.package_units = new ArrayList<>();
                outer.package_units.clear();
                outer.package_units.addAll(propertyResponseV5.package_units);
            }
            // agriResBrands is not cleared here or by resetProperty, so brands from successive
            // successful requests add up.
            if (propertyResponseV5.agrc_brands != null && propertyResponseV5.agrc_brands.size() > 0)
                outer.agriResBrands.addAll(propertyResponseV5.agrc_brands);

            // Sent even when the response lists are empty. In that case saveInstance writes
            // nothing, because it needs price_items and listEntities to be filled.
            Intent intent1 = new Intent("INTENT_PRODUCT_PROPERTY_DONE");
            LocalBroadcastManager.getInstance(act).sendBroadcast(intent1);
            outer.saveInstance();
        } else {
            // act must be a YmtPluginActivity here, or the cast throws ClassCastException.
            if (act != null) {
                ((YmtPluginActivity) act).dismissProgressDialog();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Header[] headers) {
        outer.isLoading = false;
        if (act != null) {
            ((YmtPluginActivity) act).dismissProgressDialog();
        }
    }
}
