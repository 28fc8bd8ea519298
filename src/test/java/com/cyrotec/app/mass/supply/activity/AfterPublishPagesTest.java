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

import com.cyrotec.app.host.Host;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        Activity screen = Host.open(MultiPublishSuccessActivity.class, new Intent()
                .putExtra("type", "2").putExtra("supply_id", "9").putExtra("title", "[\"苹果\",\"梨\"]")).get();
        ViewGroup chips = (ViewGroup) Host.view(screen, "fl_multi_publish_suply");
        assertEquals(2, chips.getChildCount());
        assertEquals("苹果", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(1).performClick();
        assertEquals("publish_supply_simple?param_title=梨", PluginWorkHelper.routes.get(0));
        assertTrue(screen.isFinishing());
    }
}
