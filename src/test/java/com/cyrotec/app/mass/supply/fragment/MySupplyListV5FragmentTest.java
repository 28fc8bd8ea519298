/*
 * Exercises the my-supplies screen, whose pager holds tabs by supply state, each a fragment with a
 * RecyclerView. Helpers switch the pager to a tab, lay out its list so rows exist, and drive the
 * price dialog opened from a row's refresh button. The tests cover list counts, a price edit,
 * putting an off-sale supply back on sale, a failing put-on-sale, a zero price refused before any
 * request, and the quick-refresh banner's order and payment callback.
 */
package com.cyrotec.app.mass.supply.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.MySupplyListV5Activity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.rxbus.RxEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MySupplyListV5FragmentTest {
    private MySupplyListV5Activity screen;

    @Before
    public void open() {
        Host.load();
        screen = Host.open(MySupplyListV5Activity.class, new Intent()).get();
    }

    private View page(int tab) {
        ViewPager pager = (ViewPager) Host.view(screen, "vp_my_supply");
        // Settling after the switch lets the tab's fragment build its view before it is read.
        pager.setCurrentItem(tab);
        Host.settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The row of the tab's list, laid out tall enough to hold every row. */
    private View row(int tab, int index) {
        RecyclerView list = page(tab).findViewById(R.id.rv_list);
        // Without a layout pass the RecyclerView has no child views. A height of 4000 px fits
        // every row, so getChildAt(index) matches the adapter position.
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    /**
     * The field "large" targets the large-unit price box; any other value targets the small-unit
     * box.
     */
    private Dialog refreshPrice(String field, String price) {
        row(0, 0).findViewById(R.id.btn_action_refresh).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field.equals("large") ? R.id.et_supply_price_large_amount : R.id.et_supply_price_small_amount)).setText(price);
        dialog.findViewById(R.id.tv_update_supply_price_confirm).performClick();
        Host.settle();
        return dialog;
    }

    @Test
    public void listsMySuppliesByStateRefreshesAPriceAndPutsAnOffSaleOneOnSale() {
        // The screen first loads the on-sale supplies, with on_sale 1.
        assertEquals(1, Host.server.last("supply_mgr/v11/supply/list_supply").get("on_sale").getAsInt());
        assertTrue(Host.texts(Host.view(screen, "tv_tab_on_sale").getRootView()).containsAll(java.util.Arrays.asList("供应中(4)", "已下架(2)", "已拒绝(1)")));
        assertTrue(Host.texts(row(0, 0)).contains("红富士"));
        refreshPrice("large", "3.6");
        assertEquals("3.6", Host.server.last("supply_mgr/v12/supply/edit_price").getAsJsonObject("supply_price").get("price_large").getAsString());
        assertTrue(Host.texts(row(0, 0)).contains("3.6"));

        // Row 1 of the off-sale tab is supply 5004. Confirming its dialog opens the supply, which
        // then appears as row 2 on the on-sale tab and raises that tab's count from 4 to 5.
        View peach = row(1, 1);
        assertTrue(Host.texts(peach).contains("水蜜桃"));
        peach.findViewById(R.id.btn_action_refresh).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals(5004, Host.server.last("supply_mgr/v11/supply/open_supply").get("supply_id").getAsLong());
        assertTrue(Host.texts(row(0, 2)).contains("水蜜桃"));
        assertEquals("供应中(5)", ((android.widget.TextView) Host.view(screen, "tv_tab_on_sale")).getText().toString());
    }

    @Test
    public void aPutOnSaleThatFailsClosesItsProgressDialog() {
        // The throwing handler makes open_supply fail. The request is still recorded, and the
        // progress dialog must close.
        Host.server.route("supply_mgr/v11/supply/open_supply", body -> {
            throw new IllegalStateException("down");
        });
        row(1, 1).findViewById(R.id.btn_action_refresh).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertNotNull(Host.server.last("supply_mgr/v11/supply/open_supply"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aZeroPriceIsRefusedWithoutARequest() {
        // A price of 0 is refused locally with a toast, no edit_price request is recorded, and the
        // dialog stays open for a new value.
        Dialog dialog = refreshPrice("small", "0");
        assertEquals("请输入合理的价格", ShadowToast.getTextOfLatestToast());
        assertNull(Host.server.last("supply_mgr/v12/supply/edit_price"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theQuickRefreshBannerOrdersAndThePaymentCallbackReloads() {
        page(0).findViewById(R.id.view_quick_buy).performClick();
        Host.settle();
        // The banner creates an order for sku 881, and the payment route handed to
        // PluginWorkHelper names order T881.
        assertEquals(881, Host.server.last("market/v1/order/create").get("sku_id").getAsLong());
        assertTrue(PluginWorkHelper.routes.get(0).startsWith("doPayWithTcoin order T881"));
        // Clearing the recorded requests means the next list_supply assert proves the callback
        // reloaded the list, rather than matching the first load.
        Host.server.received.clear();
        RxEvents.getInstance().post("start_do_pay_with_tcoin_callback", "T881");
        Host.settle();
        assertNotNull(Host.server.last("supply_mgr/v11/supply/list_supply"));
    }
}
