/*
 * Covers two screens. The trading history screen has a count header, an all tab that loads in
 * pages and a bad-review tab. The sample form needs a product picked in a separate chooser, plus a
 * weight, a duration and a unit, before it posts to publish_sample. Helpers read a TextView's text
 * by id, fetch a tab fragment's history list, and drive the chooser.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TradingAndSamplesTest {
    @Before
    public void load() {
        Host.load();
    }

    @Test
    public void tradingHistoryShowsCountsSwitchesTabsAndPagesTheAllTab() {
        TradingHistoryActivity screen = Host.open(TradingHistoryActivity.class, new Intent()
                .putExtra("supply_id", "1001").putExtra("customer_id", "5000")).get();
        assertEquals("12", text(screen, "tv_all_count"));
        assertEquals("8", text(screen, "tv_good_count"));
        assertEquals("4", text(screen, "tv_pic_count"));
        assertEquals("3.8", text(screen, "tv_total_score"));
        // The first page holds 10 of the 12 comments. Scrolling to the end requests start 10 and
        // appends the remaining 2.
        assertEquals(10, list(screen.allFragment).getAdapter().getCount());
        Host.scrollToEnd(list(screen.allFragment));
        assertEquals(10, Host.server.last("uc/credit/user_comment/app_order_list.json").get("start").getAsInt());
        assertEquals(12, list(screen.allFragment).getAdapter().getCount());
        Host.click(screen, "ll_bad");
        // ll_bad selects tab index 3, whose fragment lists the 2 bad comments.
        assertEquals(3, screen.currentTab);
        assertEquals(2, list(screen.badFragment).getAdapter().getCount());
    }

    @Test
    public void mySamplesPublishesAProductPickedInTheChooserListsItInItsUnitAndRefusesASecondSample() {
        MySamplesActivity screen = Host.open(MySamplesActivity.class, new Intent().putExtra("desc", "免费供样")).get();
        Activity chooser = choose(screen, "梨");
        // Tapping 梨 in the chooser sends a check_sample request for supply 5002.
        assertEquals(5002, Host.server.last("jy/v12/supply/check_sample").get("supply_id").getAsLong());
        // Host.result hands the chooser's result back to the form, which fills the product row.
        Host.result(screen, chooser);
        assertEquals("梨", text(screen, "tv_choose_product"));
        Host.input(screen, "et_weight", "3");
        // A weight alone leaves submit disabled.
        assertFalse(Host.view(screen, "btn_submit").isEnabled());
        Host.input(screen, "et_duration_day", "7");
        Host.click(screen, "tv_unit");
        android.widget.ListView units = (android.widget.ListView) Host.view(screen, "list_price_unit");
        // Opening the unit list preselects 斤 as the unit.
        assertEquals("斤", ((com.cyrotec.app.mass.apiEntity.KeyValueEntity) units.getItemAtPosition(((com.cyrotec.app.mass.supply.adapter.SelectPriceUnitListAdapter) units.getAdapter()).getSelectedIndex())).getValue());
        Host.tap(screen, "确定");
        assertEquals("斤", text(screen, "tv_unit"));
        Host.click(screen, "tv_unit");
        // Choosing 公斤 makes the request's weight_unit 2.
        Host.tap(screen, "公斤");
        Host.tap(screen, "确定");
        Host.click(screen, "btn_submit");
        JsonObject sent = Host.server.last("jy/v12/supply/publish_sample");
        // The request carries supply 5002, stock 20, weight 3, unit 2 and 7 days. The listed row
        // repeats these values as 共20份，每份3公斤，供样7天.
        assertEquals("5002 20 3 2 7", sent.get("supply_id") + " " + sent.get("stock") + " " + sent.get("weight") + " " + sent.get("weight_unit") + " " + sent.get("sample_days"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(screen.getWindow().getDecorView()).containsAll(List.of("梨", "共20份，每份3公斤，供样7天", "审核中")));

        // Once the sample is listed, picking the same product again leaves the chooser open, so a
        // second sample is refused.
        Host.click(screen, "btn_go_publish");
        assertFalse(choose(screen, "梨").isFinishing());
    }

    /** Taps the sample form's product row and, in the chooser it opens, the product. */
    private static Activity choose(Activity samples, String product) {
        Host.tap(samples, "点这里选择货品");
        Activity chooser = Host.next(samples);
        // The chooser must be started in send_sample mode.
        assertEquals("send_sample", chooser.getIntent().getStringExtra("from"));
        Host.tap(chooser, product);
        return chooser;
    }

    private static String text(Activity screen, String id) {
        return ((TextView) Host.view(screen, id)).getText().toString();
    }

    /**
     * lv_history is looked up inside the fragment's own view because each tab holds a list with
     * that id.
     */
    private static android.widget.ListView list(android.support.v4.app.Fragment tab) {
        return tab.getView().findViewById(com.cyrotec.app.mass.supply.R.id.lv_history);
    }
}
