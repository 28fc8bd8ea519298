package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SimplePublishScreensTest {
    @Before
    public void load() {
        Host.load();
    }

    @Test
    public void selectLocationNetDrillsDownToALeafAndReturnsItWithItsPath() {
        Activity screen = Host.open(SelectLocationNetActivity.class, new Intent()).get();
        for (String name : new String[]{"河北", "石家庄", "桥西区"}) {
            ViewGroup tags = (ViewGroup) ((ViewGroup) Host.view(screen, "lv_product_root")).getChildAt(1);
            for (int i = 0; i < tags.getChildCount(); i++) {
                if (name.equals(((TextView) tags.getChildAt(i)).getText().toString())) tags.getChildAt(i).performClick();
            }
            Host.settle();
        }
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("河北石家庄桥西区", result.getStringExtra("location_str"));
        assertEquals(130104, ((SubLocationEntity) result.getParcelableExtra("selected_location")).id);
    }

    @Test
    public void advanceOptionsLoadForTheUnitAndReturnTheCheckedChoice() {
        Activity screen = Host.open(AdvanceOptionActivity.class, AdvanceOptionActivity.getIntent2Me(5, 9101L, null)).get();
        assertEquals(5, Host.server.last("supply_mgr/v12/supply/advance_option").get("unit_id").getAsInt());
        ViewGroup list = (ViewGroup) Host.view(screen, "rv_advance_option");
        assertEquals(3, list.getChildCount());
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.fl_sub_option)).getChildAt(1).performClick();
        screen.onBackPressed();
        Host.settle();
        ArrayList<AdvanceOptionEntity> chosen = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("selected_option");
        assertEquals(1, chosen.size());
        assertEquals(12, chosen.get(0).options.get(0).option_id);
    }
}
