/*
 * Tests the supply search screens: the tabbed search with supply, brand and nearby tabs and a
 * filter drawer, the plain result list with its own drawer, and a result row opening the supply
 * detail. Helpers lay out a tab's list, join its row texts, read one field of the last request's
 * options, click TextViews by text through a view tree, and count requests that have a given start
 * offset. Many tests clear Host.server.received before an action, so a later last() or count sees
 * only what that action sent.
 */
package com.cyrotec.app.mass.supply.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.activity.BrowseHistoryActivity;
import com.cyrotec.app.mass.supply.activity.SearchSupplyBrandActivity;
import com.cyrotec.app.mass.supply.activity.SearchSupplyListActivity;
import com.cyrotec.app.mass.supply.activity.SupplyDetailActivity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.view.DrawerFilterView;
import com.cyrotec.app.rxbus.RxEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    @Before
    public void load() {
        Host.load();
    }

    /**
     * Finds the fragment by tag and looks up rv_list inside its own view, since several tabs each
     * hold a list with that id. Measuring and laying it out 20000 px tall makes every row a child
     * view.
     */
    static RecyclerView list(FragmentActivity screen, String tag) {
        View root = screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
        RecyclerView list = root.findViewById(Host.view(screen, "rv_list").getId());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * Row texts are joined with |, so one contains check can search every row at once.
     */
    static String rows(FragmentActivity screen, String tag) {
        return String.join("|", Host.texts(list(screen, tag)));
    }

    /**
     * Reads from the options object, not the top level, and returns JSON text, so strings keep
     * their quotes; the keyword therefore compares as "苹果" with quotes.
     */
    static String sent(String path, String field) {
        return Host.server.last(path).getAsJsonObject("options").get(field).toString();
    }

    /** Opens the search for 苹果 with its supply tab alone, and its filter drawer. */
    static SearchSupplyBrandActivity openSupplySearchDrawer() {
        SearchSupplyBrandActivity screen = Host.open(SearchSupplyBrandActivity.class, new Intent()
                .putExtra("keyword", "苹果").putExtra("tabs", "[\"supply\"]")).get();
        Host.tap(screen, "筛选");
        Host.frame(screen);
        return screen;
    }

    /**
     * Depth-first search that clicks every TextView whose whole text matches, including several if
     * more than one matches; any other group is searched through its children.
     */
    static void clickText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) v.performClick();
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    /**
     * Holds the received list's lock while streaming it. Each entry is a path and a JSON body, and
     * an entry counts only when the path matches and the body's start equals the offset given.
     */
    static long starts(String path, int start) {
        synchronized (Host.server.received) {
            return Host.server.received.stream().filter(r -> r[0].equals(path) && com.google.gson.JsonParser.parseString(r[1]).getAsJsonObject().get("start").getAsInt() == start).count();
        }
    }

    @Test
    public void tabsSearchSuppliesBrandsAndShopsAndTheDrawerNarrowsAndResets() {
        SearchSupplyBrandActivity screen = Host.open(SearchSupplyBrandActivity.class, new Intent()
                .putExtra("keyword", "苹果").putExtra("tabs", "[\"supply\",\"brand\",\"shop\"]")).get();
        String path = "supply_search/g/v14/supply/search";
        // The keyword from the intent reaches the request's options as a JSON string.
        assertEquals("\"苹果\"", sent(path, "keyword"));
        assertEquals("苹果", ((android.widget.TextView) Host.view(screen, "tv_supply_hall_search_text")).getText().toString());

        RecyclerView rows = screen.getSupportFragmentManager().findFragmentByTag("frag_hall").getView().findViewById(Host.view(screen, "rv_list").getId());
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) Host.view(screen, "dl_search_supply");
        Host.tap(screen, "筛选"); // the guide row's button in the list: opening the drawer hands it the tag bar, without which 确定 fails
        Host.frame(screen);
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.END));
        clickText(Host.view(screen, "fl_feature"), "包邮");
        ((android.widget.EditText) Host.view(screen, "et_filter_min_price")).setText("0.29");
        Host.server.received.clear();
        Host.tap(screen, "确定");
        // The 包邮 feature goes out as operation 1, and the 0.29 typed as the minimum price goes out
        // as 29, scaled by 100.
        assertEquals("[1]", sent(path, "filter_operations"));
        assertEquals("29", sent(path, "filter_price_min"));
        // Exactly one first-page request follows 确定, so confirming triggers a single search.
        assertEquals(1, starts(path, 0));
        assertFalse(rows(screen, "frag_hall").contains("陕西咸阳嘎啦苹果"));
        // Scrolling the filtered list asks for the next page at start 10.
        Host.scrollToEnd(rows);
        assertEquals(10, Host.server.last(path).get("start").getAsInt());

        Host.server.received.clear();
        Host.tap(screen, "筛选"); // opens it again
        Host.frame(screen);
        // 重置 clears the filter and searches again from start 0 without a tap on 确定.
        Host.tap(screen, "重置");
        assertEquals("[]", sent(path, "filter_operations"));
        assertEquals(1, starts(path, 0));
        String supplies = rows(screen, "frag_hall");
        // The unfiltered list again holds both apples, and 梨 stays absent because the keyword
        // still applies.
        assertTrue(supplies, supplies.contains("陕西咸阳嘎啦苹果") && supplies.contains("陕西延安红富士苹果") && !supplies.contains("梨"));

        // The brand and nearby radio buttons switch to the fragments tagged frag_brand and
        // frag_near, each listing its own results for the keyword.
        Host.click(screen, "rb_brand");
        String brands = rows(screen, "frag_brand");
        assertTrue(brands, brands.contains("洛川苹果") && brands.contains("烟台苹果") && !brands.contains("砀山酥梨"));
        Host.click(screen, "rb_nearby");
        assertTrue(rows(screen, "frag_near").contains("咸阳果品批发部"));
    }

    @Test
    public void theDrawerClosedWithoutConfirmingDropsItsFeatureChoice() {
        SearchSupplyBrandActivity screen = openSupplySearchDrawer();
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) Host.view(screen, "dl_search_supply");
        clickText(Host.view(screen, "fl_feature"), "包邮");
        drawer.closeDrawers(); // a tap beside the drawer
        Host.frame(screen);
        Host.tap(screen, "筛选");
        Host.frame(screen);
        Host.server.received.clear();
        Host.tap(screen, "确定");
        // The feature ticked before closing was dropped, so confirming sends no operations.
        assertEquals("[]", sent("supply_search/g/v14/supply/search", "filter_operations"));
    }

    @Test
    public void theDrawerClosedBeforeItsOptionsLoadLeavesTheScreenUp() {
        // With the options request failing, closing the drawer must simply close it while the
        // screen stays up.
        Host.server.route("supply_search/p/v12/supply/search_options", body -> {
            throw new IllegalStateException("down");
        });
        SearchSupplyBrandActivity screen = openSupplySearchDrawer();
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) Host.view(screen, "dl_search_supply");
        drawer.closeDrawers();
        Host.frame(screen);
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.END));
    }

    @Test
    public void aProductTagClearedBeforeAnyProductWasChosenSearchesAgain() {
        SearchSupplyBrandActivity screen = openSupplySearchDrawer();
        Host.server.received.clear();
        SupplyOptionEntity option = new SupplyOptionEntity();
        // product_id -1 is passed through unchanged, and the search is redone with -1 in its
        // options.
        option.product_id = -1;
        // As the query tag does when its product tag is tapped off.
        ((DrawerFilterView) Host.view(screen, "drawer_filter")).bind("product_id", false, "苹果", "product_id=301", option);
        Host.settle();
        assertEquals("-1", sent("supply_search/g/v14/supply/search", "product_id"));
    }

    @Test
    public void resultListPagesOnScrollKeepsTheKeywordAndItsDrawerNarrows() {
        SearchSupplyListActivity screen = Host.open(SearchSupplyListActivity.class, SearchSupplyListActivity.getIntent2Me(null, "苹果")).get();
        String path = "supply_search/g/v15/supply/search";
        // This screen searches on the v15 path, and scrolling to the end requests start 10.
        Host.scrollToEnd(Host.view(screen, "rv_list"));
        assertEquals(10, Host.server.last(path).get("start").getAsInt());
        assertFalse(rows(screen, "frag_hall").contains("梨"));

        SupplyOptionEntity option = new SupplyOptionEntity();
        option.keyword = "苹果";
        // Posting filter_display on the bus sets up this screen's drawer from the option, so its
        // feature chips can be clicked after settling.
        RxEvents.getInstance().post("filter_display", option);
        Host.settle();
        clickText(Host.view(screen, "fl_feature"), "包邮");
        // tv_drawer_check confirms the drawer here; the new search adds operation 1.
        Host.click(screen, "tv_drawer_check");
        assertEquals("[1]", sent(path, "filter_operations"));
        assertFalse(rows(screen, "frag_hall").contains("陕西咸阳嘎啦苹果"));

        BrowseHistoryActivity history = Host.open(BrowseHistoryActivity.class, new Intent()).get();
        assertTrue(String.join("|", Host.texts(history.getWindow().getDecorView())).contains("苹果"));
    }

    @Test
    public void aResultRowOpensTheDetailOfItsSupply() {
        SearchSupplyListActivity screen = Host.open(SearchSupplyListActivity.class, SearchSupplyListActivity.getIntent2Me(null, "咸阳 嘎啦")).get();
        RecyclerView list = list(screen, "frag_hall");
        // Clicks every laid-out row whose texts include the supply name.
        for (int i = 0; i < list.getChildCount(); i++) if (Host.texts(list.getChildAt(i)).contains("陕西咸阳嘎啦苹果")) list.getChildAt(i).performClick();
        // The next started activity is read from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The captured intent is replayed into a detail activity, which must request supply 1006
        // and show its name and a second label.
        android.app.Activity detail = Host.open(SupplyDetailActivity.class, next).get();
        assertEquals(1006, Host.server.last("supply_info/vg1/detail_supply").get("supply_id").getAsLong());
        assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(java.util.List.of("陕西咸阳嘎啦苹果", "果农3号")));
    }
}
