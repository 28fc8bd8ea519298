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
        assertEquals(10, list(screen.allFragment).getAdapter().getCount());
        Host.scrollToEnd(list(screen.allFragment));
        assertEquals(10, Host.server.last("uc/credit/user_comment/app_order_list.json").get("start").getAsInt());
        assertEquals(12, list(screen.allFragment).getAdapter().getCount());
        Host.click(screen, "ll_bad");
        assertEquals(3, screen.currentTab);
        assertEquals(2, list(screen.badFragment).getAdapter().getCount());
    }

    @Test
    public void mySamplesListsSamplesAndPublishesOneWithTheEnteredValues() {
        MySamplesActivity screen = Host.open(MySamplesActivity.class, new Intent().putExtra("desc", "免费供样")).get();
        List<String> texts = Host.texts(screen.getWindow().getDecorView());
        assertTrue(texts.contains("苹果"));
        assertTrue(texts.contains("供样中"));
        Host.click(screen, "btn_go_publish");
        screen.onActivityResult(2017, Activity.RESULT_OK, new Intent().putExtra("result_data_product", "{\"supply_id\":5002,\"product_name\":\"梨\"}"));
        Host.settle();
        assertEquals("梨", text(screen, "tv_choose_product"));
        Host.input(screen, "et_weight", "2");
        assertFalse(Host.view(screen, "btn_submit").isEnabled());
        Host.input(screen, "et_duration_day", "7");
        Host.click(screen, "btn_submit");
        JsonObject sent = Host.server.last("jy/v12/supply/publish_sample");
        assertEquals(5002, sent.get("supply_id").getAsLong());
        assertEquals(20, sent.get("stock").getAsLong());
        assertEquals(2, sent.get("weight").getAsLong());
        assertEquals(7, sent.get("sample_days").getAsInt());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("梨"));
    }

    private static String text(Activity screen, String id) {
        return ((TextView) Host.view(screen, id)).getText().toString();
    }

    private static android.widget.ListView list(android.support.v4.app.Fragment tab) {
        return tab.getView().findViewById(com.cyrotec.app.mass.supply.R.id.lv_history);
    }
}
