/*
 * Runs a two-step chain of screens and keeps the chosen ids in one request object between them.
 * Any step that comes back without RESULT_OK or without data ends the screen with no result of its
 * own.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/**
 * Adds one planting card: the product from the host's category selector, then its sale period in
 * SelectSaleDateActivity, returned together as publishProductEntity_str.
 */
public class PublishPlantSupplyActivity extends SupplyActivity {
    private static final int REQUEST_PRODUCT = 101;
    private static final int REQUEST_DATE = 106;
    private final SupplyApi.PublishSupplyRequestV12 request = new SupplyApi.PublishSupplyRequestV12();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a fresh start opens the selector, so recreating the activity does not open a second
        // one.
        if (bundle == null) {
            PluginWorkHelper.go2CommonCategorySelectForResult("source_publish_plant", REQUEST_PRODUCT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
        } else if (requestCode == REQUEST_PRODUCT) {
            request.product_id = id(data.getStringExtra("product_id"));
            request.breed_id = id(data.getStringExtra("breed_id"));
            startActivityForResult(SelectSaleDateActivity.getIntent2Me(1, JsonHelper.toJson(request)), REQUEST_DATE);
        } else {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Null or empty text gives 0 and "12" gives 12; other text makes parseLong throw.
     */
    private static long id(String text) {
        return TextUtils.isEmpty(text) ? 0 : Long.parseLong(text);
    }
}
