/*
 * Drives the supplyBrowse route through the Host harness and reads the stored browse history back
 * from shared preferences as JSON. The history is one object keyed by formatted day, each holding
 * a list of supply ids. The tests check per-day view order, that a repeated id moves rather than
 * duplicates, and that old or unreadable days are pruned. load() runs before each test, so prefs
 * is the store that history() reads.
 */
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

import com.cyrotec.app.rxbus.RxEvents;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryUtilTest {
    private SharedPreferences prefs;

    @Before
    public void load() {
        Host.load();
        prefs = RxPrefrences.create(SupplyApp.getContext()).sharedPreferences();
    }

    private JsonObject history() {
        // A missing key parses as "{}", so history() gives an empty object and get of an absent
        // day returns null.
        return JsonParser.parseString(prefs.getString("browse_supply_history", "{}")).getAsJsonObject();
    }

    /** Runs the action and, for an id that is recorded, waits for the event posted after the write. */
    private void browse(String id) {
        AtomicInteger written = new AtomicInteger();
        // Subscribing before routing the action means the event posted after the write cannot be
        // missed.
        Subscription s = RxEvents.getInstance().asObservable(Object.class, "refresh_browse_history").subscribe(o -> written.incrementAndGet());
        // Status 0 means the router handled the action, and it does so even for the non-numeric
        // id.
        assertEquals(0, Host.router.routeAction("supplyBrowse", Collections.singletonMap("supply_id", id)).status);
        // For a non-numeric id the condition is false at once, so "abc" returns without settling,
        // since no write is expected. A numeric id settles up to 250 times until the event
        // arrives.
        for (int i = 0; i < 250 && written.get() == 0 && id.matches("\\d+"); i++) Host.settle();
        s.unsubscribe();
    }

    @Test
    public void recordsViewedSuppliesUnderTodayInViewOrder() {
        browse("123");
        browse("456");
        browse("abc");
        String today = BrowseHistoryUtil.DATE_FORMAT.format(System.currentTimeMillis());
        // "abc" added nothing, so today's list holds only the two numeric ids in the order they
        // were viewed.
        assertEquals("[123,456]", history().get(today).toString());
        browse("123");
        // Viewing 123 again moves it to the end instead of adding a copy, so [123,456] becomes
        // [456,123].
        assertEquals("[456,123]", history().get(today).toString());
    }

    @Test
    public void dropsDaysOlderThanThirtyAndUnreadableDays() {
        // 31 days is 2,678,400,000 ms, which is past the int maximum of 2,147,483,647. The 31L
        // literal keeps the product in long; 31 days lies outside the thirty-day window and 29
        // inside it.
        String old = BrowseHistoryUtil.DATE_FORMAT.format(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        String recent = BrowseHistoryUtil.DATE_FORMAT.format(System.currentTimeMillis() - 29L * 24 * 3600 * 1000);
        // commit writes synchronously, so the seeded days are in place before browse triggers the
        // pruning write.
        prefs.edit().putString("browse_supply_history", "{\"" + old + "\":[1],\"" + recent + "\":[2],\"bad\":[3]}").commit();
        browse("7");
        assertFalse(history().has(old));
        assertFalse(history().has("bad"));
        assertEquals("[2]", history().get(recent).toString());
    }
}
