/*
 * Tests the supply hall and category search screens under a 360dp by 1280dp configuration,
 * checking each request sent to supply_search/g/v13/supply/search and the texts then on screen.
 * The hall is opened with a keyword, paged by scrolling, and narrowed through the place and
 * advanced panels of fl_filter. Its top buttons are followed to the routes and the activity they
 * start. texts gathers every text under the window's decor view.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.view.FilterItemView;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SupplyHallTest {
    @Before
    public void load() {
        Host.load();
    }

    private static List<String> texts(Activity screen) {
        return Host.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void keywordShowsMatchingSuppliesAndAPlaceNarrowsThem() {
        // Keyword 果 lists the apple and citrus supplies but not the potato one; scrolling to the
        // end asks for the next page at start 10.
        Activity hall = Host.open(SupplyListWithCategoryViewActivityV5.class, SupplyListWithCategoryViewActivityV5.getIntent2Me(null, "果")).get();
        assertEquals("果", Host.server.last("supply_search/g/v13/supply/search").get("keyword").getAsString());
        assertTrue(texts(hall).containsAll(List.of("红富士苹果 80mm以上", "砂糖橘 一级果")));
        assertFalse(texts(hall).contains("黄心土豆 中薯"));
        Host.scrollToEnd(Host.view(hall, "rv_list"));
        assertEquals(10, Host.server.last("supply_search/g/v13/supply/search").get("start").getAsInt());
        // The place filter is the first FilterItemView in fl_filter; its panel rows are cast to
        // TextView and matched by name. Picking 广西 sends location_id 5 and keeps 砂糖橘 一级果 but drops
        // the apple supply.
        FilterItemView place = (FilterItemView) ((ViewGroup) Host.view(hall, "fl_filter")).getChildAt(0);
        place.performClick();
        ViewGroup panel = place.getFilterView();
        for (int i = 0; i < panel.getChildCount(); i++) {
            View row = panel.getChildAt(i);
            if ("广西".equals(((TextView) row).getText().toString())) row.performClick();
        }
        Host.settle();
        assertEquals(5, Host.server.last("supply_search/g/v13/supply/search").get("location_id").getAsInt());
        assertTrue(texts(hall).contains("砂糖橘 一级果"));
        assertFalse(texts(hall).contains("红富士苹果 80mm以上"));
    }

    @Test
    public void advancedFilterSendsTheTickedServiceAndNarrowsTheList() {
        Activity hall = Host.open(SupplyListWithCategoryViewActivityV5.class, SupplyListWithCategoryViewActivityV5.getIntent2Me(null, "果")).get();
        // The advanced filter is child 2. Every touchable in its panel is cast to TextView, so the
        // panel must hold only text-based controls. Ticking 产地直供 and clicking 确定 sends
        // filter_operations [2], shows 已选1项 and drops the apple supply.
        FilterItemView advanced = (FilterItemView) ((ViewGroup) Host.view(hall, "fl_filter")).getChildAt(2);
        advanced.performClick();
        ViewGroup panel = advanced.getFilterView();
        for (View box : panel.getTouchables()) if ("产地直供".equals(((TextView) box).getText().toString())) ((CheckBox) box).setChecked(true);
        for (View button : panel.getTouchables()) if ("确定".equals(((TextView) button).getText().toString())) button.performClick();
        Host.settle();
        assertEquals("[2]", Host.server.last("supply_search/g/v13/supply/search").get("filter_operations").toString());
        assertTrue(texts(hall).containsAll(List.of("已选1项", "砂糖橘 一级果")));
        assertFalse(texts(hall).contains("红富士苹果 80mm以上"));
    }

    @Test
    public void buyersHallRowShowsItsPriceAndItsButtonsTakeTheirRoutes() {
        System.setProperty("supply.user_type", "2"); // a buyer is signed in: the hall offers 发布采购
        Activity hall;
        try {
            hall = Host.open(SupplyListWithCategoryViewActivityV5.class, SupplyListWithCategoryViewActivityV5.getIntent2Me(null, "梨")).get();
        } finally {
            // Clearing in finally right after opening keeps the property from reaching other
            // tests, even if opening throws.
            System.clearProperty("supply.user_type");
        }
        // Joining with | checks the row's texts sit next to each other in order: 梨, 2.8, 元/斤.
        assertTrue(String.join("|", texts(hall)).contains("|梨|2.8|元/斤|")); // 5002 has only a price_small
        // The search bar records goSearchForSupply; 发布采购 in the more menu first calls
        // check_publish_qualification, then records goPublishPurchase. The routes must be exactly
        // these two, and one of the taps starts BrowseHistoryActivity with tab_id "1" from the
        // application context.
        Host.click(hall, "rl_supply_hall_top_search");
        Host.click(hall, "iv_supply_hall_more_funcs");
        Host.tap(hall, "发布采购");
        assertTrue(Host.server.last("user/purchase/check_publish_qualification") != null);
        assertEquals(List.of("goSearchForSupply", "goPublishPurchase"), PluginWorkHelper.routes);
        Intent history = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowseHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("1", history.getStringExtra("tab_id"));
    }

    @Test
    public void categorySearchWithAKeywordTitlesItsHallWithIt() {
        Activity screen = Host.open(CategorySearchActivity.class, new Intent().putExtra("category_id", "65").putExtra("keyword", "苹果")).get();
        // With a keyword the title is the keyword plus 大厅, e.g. 苹果大厅.
        assertEquals("苹果大厅", ((TextView) Host.view(screen, "tv_title")).getText().toString());
    }

    @Test
    public void categorySearchNeedsACategoryAndShowsItsHall() {
        // Without category_id the screen finishes at once. With 65 alone the title is 水果大厅, the
        // search sends category_id 65, and the potato supply is absent.
        assertTrue(Host.open(CategorySearchActivity.class, new Intent()).get().isFinishing());
        Activity screen = Host.open(CategorySearchActivity.class, new Intent().putExtra("category_id", "65")).get();
        assertEquals("水果大厅", ((TextView) Host.view(screen, "tv_title")).getText().toString());
        assertEquals(65, Host.server.last("supply_search/g/v13/supply/search").get("category_id").getAsInt());
        assertFalse(texts(screen).contains("黄心土豆 中薯"));
    }
}
