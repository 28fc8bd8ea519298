/*
 * Checks the sample detail screen against the requests and routes the test host records. A sample
 * opened by id is fetched from detail_sample and shows its name and weight. For sample 2003 the
 * take-sample cell is painted grey. For sample 2001, tapping it queries judge_sample_order and
 * records a createPurchaseIntention route.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.ThreeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleDetailTest {
    /**
     * The take-sample control is the third button of the ThreeButton bar; the assertions read the
     * background of its parent cell, not of the button itself.
     */
    private static View takeSample(Activity screen) {
        return ((ThreeButton) Host.view(screen, "vs_supply_detail_bottom_style3")).getButton_3();
    }

    @Test
    public void takeSampleIsGreyWithoutStockAndRequestsItWithStock() {
        Host.load();
        Activity empty = Host.open(SampleDetailActivity.class, SampleDetailActivity.getIntent2Me(2003)).get();
        assertEquals(2003, Host.server.last("jy/v12/supply/detail_sample").get("sample_id").getAsLong());
        assertEquals("黄心土豆 样品2斤", ((TextView) Host.view(empty, "tv_supply_name")).getText().toString());
        assertEquals("2斤", ((TextView) Host.view(empty, "tv_sample_weight")).getText().toString());
        View cell = (View) takeSample(empty).getParent();
        // A ColorDrawable of color_e2e2e2 on the cell marks the grey state; the stocked case only
        // requires a background that is not a ColorDrawable, so null also passes.
        assertEquals(empty.getResources().getColor(R.color.color_e2e2e2), ((ColorDrawable) cell.getBackground()).getColor());

        Activity stocked = Host.open(SampleDetailActivity.class, SampleDetailActivity.getIntent2Me(2001)).get();
        assertFalse(((View) takeSample(stocked).getParent()).getBackground() instanceof ColorDrawable);
        Host.tap(stocked, "我要拿样");
        // The tap may show a dialog; this asserts the latest one is closed again, and
        // getLatestDialog returns null if none was ever shown, which would make this line throw.
        assertFalse("no dialog is left over the page", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2001, Host.server.last("jy/v12/supply/judge_sample_order").get("sample_id").getAsLong());
        // The newest route is the last entry of PluginWorkHelper.routes; its prefix carries the
        // seller name and ids for sample 2001, and its tail ",1,,7" matches the 1斤 weight label.
        String route = PluginWorkHelper.routes.get(PluginWorkHelper.routes.size() - 1);
        assertTrue(route, route.startsWith("createPurchaseIntention 张建国,3,501,2001,4,sample_detail,红富士"));
        assertEquals("1斤", ((TextView) Host.view(stocked, "tv_sample_weight")).getText().toString());
        assertTrue("asks for 1 斤 (unit 7)", route.endsWith(",1,,7"));
    }
}
