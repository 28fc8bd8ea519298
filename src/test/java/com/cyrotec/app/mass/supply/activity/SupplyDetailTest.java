/*
 * Drives the supply detail screen against the test host's server, whose store holds the supplies,
 * coupons and favourites the screen reads and changes. open starts the screen for a supply id
 * given as a string extra. The tests then check what the page shows, the requests it sends, and
 * the routes it records in PluginWorkHelper.routes for ordering, sharing and opening other
 * screens. Some tests edit the store before a page opens, and one checks the media view on its
 * own.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.view.ListVideoPicView;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.JCVideoView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SupplyDetailTest {
    @Before
    public void load() {
        Host.load();
    }

    /**
     * The id goes in as a String extra named supplyId and is sent back as a number: "1001" becomes
     * supply_id 1001 in detail_supply.
     */
    private static Activity open(String id) {
        return Host.open(SupplyDetailActivity.class, new Intent().putExtra("supplyId", id)).get();
    }

    @Test
    public void showsTheServersSupply() {
        Activity screen = open("1001");
        assertEquals(1001, Host.server.last("supply_info/vg1/detail_supply").get("supply_id").getAsLong());
        List<String> texts = Host.texts(screen.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("红富士苹果 80mm以上", "3.50元/斤", "4.20元/斤", "张建国", "纸箱")));
        assertEquals("收藏", ((TextView) Host.view(screen, "tv_bottom_shop")).getText().toString());
        // getLocationInWindow writes x to at[0] and y to at[1]; a y of 0 puts rel_title at the
        // very top of the window.
        int[] at = new int[2];
        Host.view(screen, "rel_title").getLocationInWindow(at);
        assertEquals("the page's own title bar is the top one", 0, at[1]);
        // The header shows 红富士, not the full title 红富士苹果 80mm以上 that the page also lists.
        assertEquals("红富士", ((TextView) Host.view(screen, "app_header_text")).getText().toString());
    }

    /**
     * Builds one media entry with the same string as video and picture URL; in the test below file
     * type 1 yields the JCVideoView and 0 a picture.
     */
    private static VideoPicUploadEntity media(int fileType, String url) {
        VideoPicUploadEntity entity = new VideoPicUploadEntity();
        entity.file_type = fileType;
        entity.v_url = entity.p_url = url;
        return entity;
    }

    @Test
    public void videosAndPicturesFilledAgainShowOnlyTheNewOnes() {
        // Filled first with two pictures, then with a video and one picture: child 0 must be a
        // visible JCVideoView, child 1 carries tag 0, and exactly one ImageView remains, so the
        // earlier pictures are not kept.
        ListVideoPicView view = new ListVideoPicView(RuntimeEnvironment.getApplication());
        view.fillVideoPic(List.of(media(0, "a.jpg"), media(0, "b.jpg")), "1001");
        view.fillVideoPic(List.of(media(1, "c.mp4"), media(0, "d.jpg")), "1002");
        assertTrue(view.getChildAt(0) instanceof JCVideoView && view.getChildAt(0).getVisibility() == View.VISIBLE);
        assertEquals(0, view.getChildAt(1).getTag());
        assertEquals(1, java.util.stream.IntStream.range(0, view.getChildCount()).filter(i -> view.getChildAt(i) instanceof ImageView).count());
    }

    @Test
    public void buyNowReachesTheOrderStepWithATakenCoupon() {
        Activity screen = open("1001");
        // No dialog may be showing once the page has loaded; getLatestDialog is null if none was
        // ever shown.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        for (String button : new String[]{"ll_bottom_shop", "ll_bottom_call_phone", "ll_bottom_chat", "ll_bottom_buy_now"}) {
            assertTrue(button, Host.view(screen, button).getWidth() > 0 && Host.view(screen, button).getHeight() > 0);
        }
        // The coupon dialog's take button must read 立即领取 and have a background, and its close icon
        // a non-zero height. Taking stores coupon 71 and nothing else; closing hides the dialog.
        Host.click(screen, "ll_coupon");
        android.app.Dialog coupon = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView take = (TextView) Host.view(screen, "tv_submit_get");
        assertTrue("立即领取".equals(take.getText().toString()) && take.getBackground() != null && Host.view(screen, "iv_close_the_dialog").getHeight() > 0);
        Host.click(screen, "tv_submit_get");
        assertEquals(Set.of(71L), Host.server.store.coupons);
        Host.click(screen, "iv_close_the_dialog");
        assertTrue(!coupon.isShowing());
        // Buy now opens a dialog listing 满100斤减5元; confirming records a go2BuyerStartOrder route
        // for 张建国 and supply 1001 that ends ",3.50,7,1000, coupon=71", carrying the coupon taken
        // above.
        Host.click(screen, "ll_bottom_buy_now");
        assertTrue(Host.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("满100斤减5元"));
        Host.click(screen, "tv_confirm_to_order");
        String order = PluginWorkHelper.routes.get(PluginWorkHelper.routes.size() - 1);
        assertTrue(order, order.startsWith("go2BuyerStartOrder 张建国,3,501,1001,") && order.endsWith(",3.50,7,1000, coupon=71"));

        // For supply 1002 confirming queries judge_customer_coupon for coupon 72; the route has an
        // empty second field and ends ",2.80,7,500," with no coupon.
        Activity other = open("1002");
        Host.click(other, "ll_bottom_buy_now");
        Host.click(other, "tv_confirm_to_order");
        assertEquals(72, Host.server.last("jy/v13/supply/judge_customer_coupon").get("coupon_id").getAsLong());
        order = PluginWorkHelper.routes.get(PluginWorkHelper.routes.size() - 1);
        assertTrue(order, order.startsWith("go2BuyerStartOrder 王秀英,,502,1002,") && order.endsWith(",2.80,7,500,"));
    }

    @Test
    public void buyNowWithoutSellerInfoOpensTheOrderDialog() {
        Activity screen = open("5001"); // one of my supplies: its detail has no seller_info
        Host.click(screen, "ll_bottom_buy_now");
        // The order dialog still opens without seller_info, but confirming records no
        // go2BuyerStartOrder route at all.
        assertTrue(Host.view(screen, "tv_confirm_to_order").isShown());
        Host.click(screen, "tv_confirm_to_order");
        assertTrue(PluginWorkHelper.routes.stream().noneMatch(route -> route.startsWith("go2BuyerStartOrder")));
    }

    @Test
    public void aDetailWithoutSellerInfoShowsItsEvaluation() {
        // The store's JSON for supply 5001 gets a comment with a header left text before the page
        // opens; the evaluation view must show that text.
        JsonObject supply = Host.server.store.supply(5001);
        supply.add("comment", JsonParser.parseString("{\"header\":{\"left\":\"成交12笔\"}}"));
        Activity screen = open("5001");
        assertTrue(Host.view(screen, "view_supply_evaluate").isShown());
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("成交12笔"));
    }

    @Test
    public void favouriteAddsThenRemoves() {
        Activity screen = open("1003");
        Host.click(screen, "ll_bottom_shop");
        // The first tap sends add_supply and turns the label to 已收藏; a freshly opened page for
        // 1003 also reads 已收藏, so the state lives in the server store. The second tap sends
        // remove_supply, restores 收藏 and empties the favourites.
        assertEquals(1003, Host.server.last("user/collect/add_supply").get("supply_id").getAsLong());
        assertEquals("已收藏", ((TextView) Host.view(screen, "tv_bottom_shop")).getText().toString());
        assertEquals("已收藏", ((TextView) Host.view(open("1003"), "tv_bottom_shop")).getText().toString());
        Host.click(screen, "ll_bottom_shop");
        assertEquals(1003, Host.server.last("user/collect/remove_supply").get("supply_id").getAsLong());
        assertEquals("收藏", ((TextView) Host.view(screen, "tv_bottom_shop")).getText().toString());
        assertTrue(Host.server.store.favourites.isEmpty());
    }

    @Test
    public void aPassedPhoneCheckRunsTheTappedShareOrFavourite() {
        // The host's phone check answers 1215; the stand-in's phone is verified, so each tap also ran at once.
        Intent verified = new Intent().putExtra("key_has_verified", true);
        SupplyDetailActivity screen = (SupplyDetailActivity) open("1001");
        Host.click(screen, "iv_is_supply_my_fav");
        PluginWorkHelper.routes.clear();
        // After the routes are cleared, exactly one share route for 1001 must appear, so the
        // result reruns the share that was tapped.
        screen.onActivityResult(1215, Activity.RESULT_OK, verified);
        assertEquals(List.of("share type=1 arg=1001"), PluginWorkHelper.routes);
        screen = (SupplyDetailActivity) open("1003");
        Host.click(screen, "ll_bottom_shop");
        // On 1003 the tap already added the favourite and the result runs it again, turning it
        // off, so the last collect request is remove_supply.
        screen.onActivityResult(1215, Activity.RESULT_OK, verified);
        Host.settle();
        assertEquals(1003, Host.server.last("user/collect/remove_supply").get("supply_id").getAsLong());
    }

    @Test
    public void aRecommendedRowOpensItsDetail() {
        Activity screen = open("1001");
        ListView list = (ListView) Host.view(screen, "rv_other_supply_recommend");
        // The list must have as many rows as store supplies with on_sale 1 other than 1001; row 1,
        // built through getView and clicked, opens the detail of 1003.
        long onSaleOthers = java.util.stream.StreamSupport.stream(Host.server.store.supplies.spliterator(), false)
                .filter(e -> e.getAsJsonObject().get("on_sale").getAsInt() == 1 && e.getAsJsonObject().get("supply_id").getAsLong() != 1001).count();
        assertEquals(onSaleOthers, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SupplyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("supplyId"));
    }
}
