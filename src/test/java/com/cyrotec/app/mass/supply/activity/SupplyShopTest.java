/*
 * Drives the shop screen under Robolectric and checks the fake server traffic recorded by Host.
 * One test opens another customer's shop by id, checks the request and header, scrolls to load the
 * second page and taps a row. The other opens the signed-in user's own shop without an id.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupplyShopTest {
    @Test
    public void aShopShowsItsSuppliesAndPages() {
        Host.load();
        // The id is passed as the string "501" but must reach shop_info as the numeric customer_id
        // 501.
        Activity shop = Host.open(SupplyShopActivity.class, SupplyShopActivity.getIntent2me(null, "501")).get();
        assertEquals(501, Host.server.last("jy/v12/supply/shop_info").get("customer_id").getAsLong());
        assertEquals("张建国的店铺", shop.getTitle().toString());
        assertEquals("张建国", ((TextView) Host.view(shop, "tv_shop_customer_info_customer_name")).getText().toString());
        assertEquals("在售货品(22)", ((TextView) Host.view(shop, "tv_shop_product_num")).getText().toString());
        ListView list = (ListView) Host.view(shop, "elv_shop_supply_list");
        // The adapter count includes the paging footer, so it is subtracted: the first page holds
        // 20 of the 22 supplies the header announces.
        assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());

        // Scrolling the outer scroll view far past its end triggers the next page, and Host.settle
        // lets that request and its response finish before the asserts.
        Host.view(shop, "ngcsv_shop_scroll").scrollTo(0, 100000);
        Host.settle();
        // The second request starts at offset 20. The two remaining rows bring the list to 22 and
        // remove the footer, because no page is left.
        assertEquals(20, Host.server.last("jy/v12/supply/shop_info").get("start").getAsInt());
        assertEquals(22, list.getAdapter().getCount());
        assertEquals(0, list.getFooterViewsCount());

        // Tapping row 0 opens that supply, and its id travels as the supplyId extra.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals("1001", next.getStringExtra("supplyId"));
    }

    @Test
    public void myOwnShopListsMySuppliesOnSale() {
        Host.load();
        // With no shop id, the request still carries a customer id, 1001, which is the own shop's
        // id in the test data.
        Activity shop = Host.open(SupplyShopActivity.class, SupplyShopActivity.getIntent2me(null)).get();
        assertEquals(1001, Host.server.last("jy/v12/supply/shop_info").get("customer_id").getAsLong());
        assertEquals("在售货品(4)", ((TextView) Host.view(shop, "tv_shop_product_num")).getText().toString());
        ListView list = (ListView) Host.view(shop, "elv_shop_supply_list");
        assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount());
        list.performItemClick(null, 0, 0);
        assertEquals("5001", shadowOf(shop).getNextStartedActivity().getStringExtra("supplyId"));
    }
}
