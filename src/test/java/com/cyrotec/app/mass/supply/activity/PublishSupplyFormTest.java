package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishSupplyFormTest {
    @Before
    public void load() {
        Host.load();
    }

    @Test
    public void formWithAProductLoadsItsSpecsAndRefusesToPublishWithoutThem() {
        Activity screen = Host.open(PublishSupplyActivity.class, new Intent().putExtra("product_id", "301").putExtra("breed_id", "3011")).get();
        assertEquals(301, Host.server.last("cp/v1/product/get-spec").get("product_id").getAsInt());
        assertNotNull(Host.server.last("supply_mgr/v12/supply/check_sku_limit"));
        assertEquals("红富士", ((android.widget.TextView) Host.view(screen, "tv_product_breed")).getText().toString());
        Host.view(screen, "bt_confirm_publish").setEnabled(true);
        Host.click(screen, "bt_confirm_publish");
        assertEquals(screen.getString(R.string.publish_fill_property), ShadowToast.getTextOfLatestToast());
    }
}
