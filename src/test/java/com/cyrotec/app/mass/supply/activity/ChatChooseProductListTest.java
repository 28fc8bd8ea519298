/*
 * Robolectric tests for the product picker opened from chat. open() starts the picker in
 * "send_product" mode and returns its rv_products list, and the screen is recovered from the
 * list's context. tap() scrolls a row into view before clicking it. The tests check the list
 * request and rows, the result intent that carries the picked product as JSON, a product under
 * review being refused, a new intent switching the mode to a payment order, and a failed
 * pull-to-refresh.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatChooseProductListTest {
    /**
     * Each call opens a new activity, so later taps in a test work on a fresh screen.
     */
    private static RecyclerView open() {
        Activity screen = Host.open(ChatChooseProductListActivity.class, ChatChooseProductListActivity.getIntent2Me("send_product")).get();
        return (RecyclerView) Host.view(screen, "rv_products");
    }

    /** Taps the list's row at the position, scrolled onto the screen. */
    private static void tap(RecyclerView list, int position) {
        // RecyclerView binds a holder only for rows laid out on screen, so without the scroll and
        // settle the holder lookup can return null.
        list.scrollToPosition(position);
        Host.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void choosingAProductReturnsItAndOneUnderReviewOnlyShowsItsNotice() {
        Host.load();
        RecyclerView list = open();
        // The list request asks for products on sale, with on_sale 1.
        assertEquals(1, Host.server.last("supply_mgr/v11/supply/list_supply").get("on_sale").getAsInt());
        // Rows keep the server's order, and positions 1 to 3 below index into this list.
        assertEquals(List.of("红富士", "梨", "吡虫啉", "硫酸钾复合肥"), SamplePageTest.texts(list, R.id.tv_product_name));
        tap(list, 1);
        Activity screen = (Activity) list.getContext();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked product comes back as a JSON string under result_data_product, and its
        // supply_id is read from it.
        JsonObject product = JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("result_data_product")).getAsJsonObject();
        assertEquals(5002, product.get("supply_id").getAsLong());

        list = open();
        tap(list, 2);
        screen = (Activity) list.getContext();
        assertEquals(9101, JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("result_data_product")).getAsJsonObject().get("supply_id").getAsLong());
        list = open();
        // Row 3 is under review: tapping it shows the notice and the screen stays open with no
        // result.
        tap(list, 3);
        screen = (Activity) list.getContext();
        assertFalse(screen.isFinishing());
        assertEquals("该农资供应还没有通过审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewIntentForAPaymentOrderTakesItsModeAndBuyer() {
        Host.load();
        ActivityController<ChatChooseProductListActivity> controller = Host.open(ChatChooseProductListActivity.class, ChatChooseProductListActivity.getIntent2Me("send_product"));
        // The new intent arrives at the running activity in chat_order mode with a buyer id; the
        // header then changes to 发送付款单.
        controller.newIntent(ChatChooseProductListActivity.getIntent2Me("chat_order").putExtra("buyer_customer_id", "1001"));
        Activity screen = controller.get();
        assertEquals("发送付款单", ((TextView) Host.view(screen, "app_header_text")).getText().toString());
        tap((RecyclerView) Host.view(screen, "rv_products"), 1);
        // In this mode a tap routes through PluginWorkHelper instead of returning a result. The
        // route string includes the product id 5002, its name, and the buyer 1001 from the intent.
        assertEquals(List.of("goChatOrderStep2 5002,,梨,6两以上 ,280,7,1001 1"), PluginWorkHelper.routes);
    }

    @Test
    public void aPullToRefreshThatFailsStopsItsSpinner() throws Exception {
        Host.load();
        Activity screen = (Activity) open().getContext();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) Host.view(screen, "swipe_refresh_layout");
        // Every later list request now throws, so the refresh fails.
        Host.server.route("supply_mgr/v11/supply/list_supply", body -> {
            throw new IllegalStateException("down");
        });
        // A pull shows the spinner and then calls the layout's refresh listener.
        swipe.setRefreshing(true);
        // setRefreshing does not call the refresh listener, so the private listener field is read
        // by reflection and onRefresh is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Host.settle();
        // The failure must clear the spinner set above.
        assertFalse(swipe.isRefreshing());
    }
}
