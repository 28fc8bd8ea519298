/*
 * Drives the pages shown after publishing through the Host helper under Robolectric, loading the
 * host before every test. Each test opens one page with chosen extras and taps views found by id
 * or text. It then checks routes recorded in PluginWorkHelper.routes, requests seen by
 * Host.server, dialogs, started activities, or whether the page is finishing.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AfterPublishPagesTest {
    @Before
    public void load() {
        Host.load();
    }

    @Test
    public void livenessGoesToTheOcrRouteAndBackAsksBeforeLeaving() {
        Activity screen = Host.open(PublishToLivenessActivity.class, new Intent()).get();
        Host.click(screen, "btn_go_liveness");
        assertEquals("ymtaction://com.cyrotec.app.mass.face_ocr/getOcrAuthParam?scenario=4", PluginWorkHelper.routes.get(0));
        // Back must not finish the page at once but must first show the confirmation dialog.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出后供应将无法上架出售", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void multiPublishSuccessShowsTitleChipsThatRepublish() {
        // The title extra is a JSON array of two names, which becomes two chips.
        Activity screen = Host.open(MultiPublishSuccessActivity.class, new Intent()
                .putExtra("type", "2").putExtra("supply_id", "9").putExtra("title", "[\"苹果\",\"梨\"]")).get();
        ViewGroup chips = (ViewGroup) Host.view(screen, "fl_multi_publish_suply");
        assertEquals(2, chips.getChildCount());
        assertEquals("苹果", ((TextView) chips.getChildAt(0)).getText().toString());
        Host.tap(screen, "梨");
        assertTrue(screen.isFinishing());
        Activity simple = Host.next(screen);
        assertEquals(PublishSupplySimpleActivity.class, simple.getClass());
        // The tapped chip's text is URL-encoded into the route, and the page finishes after
        // opening the simple publish page.
        assertEquals("goWeex publish_supply&param_title=" + URLEncoder.encode("梨"), PluginWorkHelper.routes.get(0));
    }

    /**
     * Takes the next started activity from Robolectric's queue, so each call consumes one start.
     */
    private static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void publishSuccessSendsTheShareBriefAndClosesOnReturnFromSharing() {
        ActivityController<PublishSuccessActivity> page = Host.open(PublishSuccessActivity.class,
                PublishSuccessActivity.getIntent2Me("5001", "s9", PublishSuccessActivity.STYLE_PUBLISH, null));
        // Opening the page alone already posts the share id to the share popup endpoint.
        assertEquals("s9", Host.server.last("special/supply_share_popup").get("share_id").getAsString());
        Host.click(page.get(), "tv_to_supply_detail");
        Host.click(page.get(), "share_to_friend_circle");
        // The list must hold exactly these two routes, the detail first and then the share.
        assertEquals(Arrays.asList("goMineSupplyDetail 5001", "share type=4 target=4 style=2 arg=5001"), PluginWorkHelper.routes);
        // Pausing and resuming stands for coming back from the share screen, after which the page
        // finishes.
        page.pause().resume();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void supplySuccessShowsItsTextsAndManageOpensMySupplyList() {
        // The title is passed as HTML, and the later check expects its text without the tags.
        Activity screen = Host.open(PublishSupplySucActivityV5.class, PublishSupplySucActivityV5.getIntent2Me(null, "5001",
                "<b>发布成功啦</b>", "审核通过后展示", null, null, "好苹果", null)).get();
        List<String> texts = Host.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("发布成功啦", "审核通过后展示")));
        Host.click(screen, "ll_publish_supply_success_func_manage");
        assertEquals(".activity.MySupplyListV5Activity", started());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void realNameSuccessListsItsTipsAndGoesToAuthOrMySupplies() {
        Activity screen = Host.open(PublishSupplySucRealNameActivity.class, new Intent()
                .putExtra("succ_tips", "[\"实名后更受信任\",\"审核约需1小时\"]").putExtra("supply_id", "5001")).get();
        // Two tips in the JSON extra give two rows.
        assertEquals(2, ((ViewGroup) Host.view(screen, "ll_descs")).getChildCount());
        Host.click(screen, "tv_go_auth");
        // The last route is checked, since earlier ones may have been recorded.
        assertEquals("goRealAuth", PluginWorkHelper.routes.get(PluginWorkHelper.routes.size() - 1));
        Host.click(screen, "tv_see_product");
        assertEquals(".activity.MySupplyListV5Activity", started());
        assertTrue(screen.isFinishing());
    }
}
