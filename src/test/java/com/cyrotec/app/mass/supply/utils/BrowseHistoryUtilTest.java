package com.cyrotec.app.mass.supply.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryUtilTest {
    private SharedPreferences prefs;

    @Before
    public void load() {
        Host.load();
        prefs = RxPrefrences.create(SupplyApp.getContext()).sharedPreferences();
    }

    private JsonObject history() {
        return JsonParser.parseString(prefs.getString("browse_supply_history", "{}")).getAsJsonObject();
    }

    private void browse(String id) {
        assertEquals(0, Host.router.routeAction("supplyBrowse", Collections.singletonMap("supply_id", id)).status);
        Host.settle();
    }

    @Test
    public void recordsViewedSuppliesUnderTodayInViewOrder() {
        browse("123");
        browse("456");
        browse("abc");
        String today = BrowseHistoryUtil.DATE_FORMAT.format(System.currentTimeMillis());
        assertEquals("[123,456]", history().get(today).toString());
        browse("123");
        assertEquals("[456,123]", history().get(today).toString());
    }

    @Test
    public void dropsDaysOlderThanThirtyAndUnreadableDays() {
        String old = BrowseHistoryUtil.DATE_FORMAT.format(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        String recent = BrowseHistoryUtil.DATE_FORMAT.format(System.currentTimeMillis() - 29L * 24 * 3600 * 1000);
        prefs.edit().putString("browse_supply_history", "{\"" + old + "\":[1],\"" + recent + "\":[2],\"bad\":[3]}").commit();
        browse("7");
        assertFalse(history().has(old));
        assertFalse(history().has("bad"));
        assertEquals("[2]", history().get(recent).toString());
    }
}
