/*
 * Robolectric tests for the feed screens: the theme list, the video player, the quotes broadcast,
 * and the two corner-tag views. The list tests scroll to the end to trigger paging. They read the
 * last request body for an endpoint from Host.server and check the adapter's item count. Taps are
 * checked through the next started activity or the PluginWorkHelper route list. The tag tests
 * place a view in a bare activity with wrap_content sizing, change its tag and compare widths
 * after another frame.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.view.BussinessTagView;
import com.cyrotec.app.mass.supply.view.ThemeRecyclerView;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A fixed 360 by 780 dp screen, so the same rows are laid out and bound on each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class FeedScreensTest {
    @Before
    public void load() {
        Host.load();
    }

    @Test
    public void themeListPagesUntilAShortPageThenShowsTheFooterAndRowsJump() {
        Activity screen = Host.open(SupplyThemeListActivity.class, new Intent()
                .putExtra("topic_tag", "spring_fruit").putExtra("page_size", "3").putExtra("topic_title", "春季水果")).get();
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("春季水果"));
        ViewGroup list = (ViewGroup) Host.view(screen, "rv_video_list");
        // Each scroll to the end loads one more page; after two, the request offset is 6, two
        // pages of 3.
        Host.scrollToEnd(list);
        Host.scrollToEnd(list);
        assertEquals(6, Host.server.last("supply_search/g/v13/supply/topic_recommend_list").get("offset").getAsInt());
        assertEquals(8, ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount());
        // The last page was short, so this scroll shows the 没有更多了 footer instead of loading again.
        Host.scrollToEnd(list);
        assertTrue(Host.texts(list).contains("没有更多了"));
        first(list).performClick();
        assertDetailOf("1001");
        // The row's chat button routes to goIM with the row's owner and the supply_theme_chat
        // source; the message prints every route if the check fails.
        first(list).findViewById(com.cyrotec.app.mass.supply.R.id.tv_chat).performClick();
        assertTrue(PluginWorkHelper.routes.toString(), PluginWorkHelper.routes.get(PluginWorkHelper.routes.size() - 1).startsWith("goIM 501 张建国 supply_theme_chat"));
    }

    @Test
    public void videosPlayerNeedsASupplyAndPagesOnFromTheLastOne() {
        // With no supply_id the player shows the error toast and finishes at once.
        Activity bare = Host.open(VideosPlayerActivity.class, new Intent()).get();
        assertEquals("请求异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(bare.isFinishing());
        Activity screen = Host.open(VideosPlayerActivity.class, new Intent().putExtra("supply_id", "1003")).get();
        ViewGroup list = (ViewGroup) Host.view(screen, "rv_video_list");
        Host.scrollToEnd(list);
        // The next page is asked for from the last supply shown, 1012, with page_no 0, and the
        // list then holds 11 items.
        JsonObject next = Host.server.last("supply_search/g/v13/supply/video_detail_list");
        assertEquals(1012, next.get("supply_id").getAsInt());
        assertEquals(0, next.get("page_no").getAsInt());
        assertEquals(11, ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount());
        // btn_detail on the first row opens the detail of the supply the player was opened with.
        first(list).findViewById(com.cyrotec.app.mass.supply.R.id.btn_detail).performClick();
        assertDetailOf("1003");
    }

    @Test
    public void quotesBroadcastShowsHotwordsAndRowsAndLoadsMoreWhileThereIsMore() {
        Activity screen = Host.open(QuotesBroadcastActivity.class, new Intent()).get();
        ViewGroup list = (ViewGroup) Host.view(screen, "rv_total_info");
        assertTrue(Host.texts(list).contains("产地联播"));
        Host.scrollToEnd(list);
        // The second load starts at 20, and the list then holds 28 items.
        assertEquals(20, Host.server.last("supply_search/g/v13/supply/quotes_broadcast").get("start").getAsInt());
        assertEquals(28, ((QuotesBroadcastActivity) screen).items.size());
        // The record is cleared so the null check below shows that this scroll sent no request.
        Host.server.received.clear();
        Host.scrollToEnd(list);
        // No request is made once the server has indicated there is no more to load.
        assertEquals(null, Host.server.last("supply_search/g/v13/supply/quotes_broadcast"));
        ((android.support.v7.widget.RecyclerView) list).scrollToPosition(0);
        Host.settle();
        ((ViewGroup) list.getChildAt(0).findViewById(com.cyrotec.app.mass.supply.R.id.rv_keyword)).getChildAt(0).performClick();
        Intent hall = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SupplyListWithCategoryViewActivityV5.class.getName() + " 苹果", hall.getComponent().getClassName() + " " + hall.getStringExtra("keyword"));
        Host.click(screen, "iv_supply_img");
        assertDetailOf("1001");
    }

    @Test
    public void aThemeCornerTagGivenALongerTagGrowsToFitIt() {
        ThemeRecyclerView tag = new ThemeRecyclerView(RuntimeEnvironment.getApplication());
        // Width is measured first with a one-digit tag.
        tag.setTagInfo(5);
        Activity screen = shown(tag);
        int narrow = tag.getWidth();
        // A five-digit tag needs a new layout pass, which Host.frame runs, before the wider width
        // can be read.
        tag.setTagInfo(12345);
        Host.frame(screen);
        assertTrue(narrow + " then " + tag.getWidth(), tag.getWidth() > narrow);
    }

    @Test
    public void aBusinessCornerTagGivenALongerTagGrowsToFitIt() {
        BussinessTagView tag = new BussinessTagView(RuntimeEnvironment.getApplication());
        tag.setTagInfo(5);
        Activity screen = shown(tag);
        int narrow = tag.getWidth();
        tag.setTagInfo(12345);
        Host.frame(screen);
        assertTrue(narrow + " then " + tag.getWidth(), tag.getWidth() > narrow);
    }

    /** The last tap opened the plug-in's detail of the supply. */
    public static void assertDetailOf(String supplyId) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each tap is checked
        // once and the check must follow its tap directly.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SupplyDetailActivity.class.getName() + " " + supplyId, next.getComponent().getClassName() + " " + next.getStringExtra("supplyId"));
    }

    /** A screen showing the view, laid out and drawn. */
    private static Activity shown(android.view.View v) {
        // WRAP_CONTENT lets the view's width follow its text; a fixed or match_parent width would
        // hide the growth the tag tests check.
        Activity screen = org.robolectric.Robolectric.setupActivity(Activity.class);
        android.widget.FrameLayout frame = new android.widget.FrameLayout(screen);
        frame.addView(v, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        screen.setContentView(frame);
        Host.frame(screen);
        return screen;
    }

    private static android.view.View first(ViewGroup list) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
        // Scrolls to the top first so that row 0 has a bound holder even after the tests have
        // scrolled to the end.
        rv.scrollToPosition(0);
        Host.settle();
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }
}
