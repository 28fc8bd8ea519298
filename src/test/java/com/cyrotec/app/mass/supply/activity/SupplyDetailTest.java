package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupplyDetailTest {
    @Before
    public void load() {
        Host.load();
    }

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
    }

    @Test
    public void favouriteAddsThenRemoves() {
        Activity screen = open("1003");
        Host.click(screen, "ll_bottom_shop");
        assertEquals(1003, Host.server.last("user/collect/add_supply").get("supply_id").getAsLong());
        assertEquals("已收藏", ((TextView) Host.view(screen, "tv_bottom_shop")).getText().toString());
        assertEquals("已收藏", ((TextView) Host.view(open("1003"), "tv_bottom_shop")).getText().toString());
        Host.click(screen, "ll_bottom_shop");
        assertEquals(1003, Host.server.last("user/collect/remove_supply").get("supply_id").getAsLong());
        assertEquals("收藏", ((TextView) Host.view(screen, "tv_bottom_shop")).getText().toString());
        assertTrue(Host.server.store.favourites.isEmpty());
    }

    @Test
    public void aRecommendedRowOpensItsDetail() {
        Activity screen = open("1001");
        ListView list = (ListView) Host.view(screen, "rv_other_supply_recommend");
        long onSaleOthers = java.util.stream.StreamSupport.stream(Host.server.store.supplies.spliterator(), false)
                .filter(e -> e.getAsJsonObject().get("on_sale").getAsInt() == 1 && e.getAsJsonObject().get("supply_id").getAsLong() != 1001).count();
        assertEquals(onSaleOthers, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SupplyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("supplyId"));
    }
}
