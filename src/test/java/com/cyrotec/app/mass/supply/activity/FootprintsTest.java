/*
 * Robolectric tests for the user's footprints: browse history, recent searches and favourites.
 * State is set up through the shared preferences the screens read from (pref) and through real
 * actions, such as routing supplyBrowse, opening the hall with a keyword, or tapping the favourite
 * button on a detail. The tests then open the screen and check its request body and shown text.
 * texts() flattens the whole window into a list of strings, and clickText finds a shown label by
 * its exact text.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.utils.BrowseHistoryUtil;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * A tall 360 by 1280 dp screen, so the history and search rows are laid out together for the text
 * checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FootprintsTest {
    @Before
    public void load() {
        Host.load();
    }

    private static List<String> texts(Activity screen) {
        return Host.texts(screen.getWindow().getDecorView());
    }

    private static void pref(String key, String value) {
        // commit writes synchronously, so the value is stored before the screen that reads it is
        // opened.
        RxPrefrences.create(SupplyApp.getContext()).sharedPreferences().edit().putString(key, value).commit();
    }

    /**
     * Depth-first search for a shown TextView with exactly this text. A match whose click runs no
     * listener returns false, and the search then moves on to the following siblings.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void historyTabShowsRecordedSuppliesNewestDayFirst() {
        // Yesterday's day key is formatted with the same DATE_FORMAT the history uses, 24 hours
        // before now.
        String yesterday = BrowseHistoryUtil.DATE_FORMAT.format(System.currentTimeMillis() - 24L * 3600 * 1000);
        pref("browse_supply_history", "{\"" + yesterday + "\":[1003]}");
        for (String id : new String[]{"1001", "1002"}) {
            // Each routed supplyBrowse records the id under today's key, so 1002, recorded last,
            // comes first.
            Host.router.routeAction("supplyBrowse", Collections.singletonMap("supply_id", id));
            Host.settle();
        }
        Activity screen = Host.open(BrowseHistoryActivity.class, new Intent().putExtra("tab_id", "1")).get();
        // Ids are sent newest first: today's 1002 and 1001, then yesterday's 1003.
        assertEquals("[1002,1001,1003]", Host.server.last("supply_mgr/v13/supply/browsing_history").get("ids").toString());
        String shown = String.join("|", texts(screen));
        String today = BrowseHistoryUtil.DATE_FORMAT.format(System.currentTimeMillis());
        // The shown text must run: today's header, its two supplies, yesterday's header, then
        // 1003's supply.
        assertTrue(shown, shown.matches(".*" + today + "\\|砂糖橘 一级果.*红富士苹果 80mm以上.*" + yesterday + "\\|黄心土豆 中薯.*"));
    }

    @Test
    public void recentSearchesListTheHallsSearchesNewestFirstAndOpenTheHall() {
        pref("key_filter_history_supply", "[{\"searchString\":\"苹果\",\"timestemp\":2}]");
        // Opening the hall twice with 砂糖橘 stores it once, so the list has two entries with 砂糖橘
        // above the older 苹果.
        for (int i = 0; i < 2; i++) Host.open(SupplyListWithCategoryViewActivityV5.class, SupplyListWithCategoryViewActivityV5.getIntent2Me(null, "砂糖橘"));
        // Clears the hall launches queued by the opens above, so the next started activity is the
        // one the row tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity screen = Host.open(BrowseHistoryActivity.class, new Intent()).get();
        ListView list = (ListView) Host.view(screen, "lv_common_search_result");
        assertEquals(2, list.getCount());
        assertTrue(String.join("|", texts(screen)).contains("砂糖橘|苹果"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Host.settle();
        assertEquals("苹果", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("keyword"));
    }

    @Test
    public void emptyRecentSearchesOpenTheHallAndFavouritesListWhatWasFavoured() {
        Activity screen = Host.open(BrowseHistoryActivity.class, new Intent()).get();
        // With no searches recorded, the screen offers this link; it opens the hall and finishes
        // the screen.
        clickText(screen.getWindow().getDecorView(), "去供应大厅看看");
        Host.settle();
        assertEquals(SupplyListWithCategoryViewActivityV5.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Tapping ll_bottom_shop on the detail of 1003 favours it, and the favourites screen then
        // lists it.
        Host.click(Host.open(SupplyDetailActivity.class, new Intent().putExtra("supplyId", "1003")).get(), "ll_bottom_shop");
        Activity favourites = Host.open(MyFavorSupplyListActivity.class, new Intent()).get();
        assertTrue(texts(favourites).contains("黄心土豆 中薯"));
        // The favourites list is requested from start 0.
        assertEquals(0, Host.server.last("supply_mgr/v12/supply/my_fav").get("start").getAsInt());
    }
}
