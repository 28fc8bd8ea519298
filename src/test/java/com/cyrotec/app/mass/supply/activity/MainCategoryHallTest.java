/*
 * Drives the category hall screen through one session against the host's recorded server. Opening
 * the screen with a category id and keyword must request that category and use the keyword as the
 * title. Scrolling to the end must fetch the next page. Tapping a row must start a screen with
 * that supply's id, and tapping a subcategory must open the category supply list. The steps run in
 * this order because each one relies on the list the previous step left behind.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainCategoryHallTest {
    @Test
    public void theHallListsItsCategorysRowsUntilAnEmptyPage() {
        Host.load();
        Activity screen = Host.open(MainCategoryHallActivity.class, new Intent().putExtra("category_id", "65").putExtra("key_word", "水果")).get();
        // The extra is the string "65", but the request body carries category_id as a number, so
        // getAsInt reads back 65.
        assertEquals(65, Host.server.last("supply_search/g/v13/supply/category_hall").get("category_id").getAsInt());
        assertEquals("水果", ((TextView) Host.view(screen, "tv_title")).getText().toString());
        // Reading the title background's position in the window shows whether anything is drawn
        // above it: a y of 0 means it sits at the very top.
        int[] at = new int[2];
        Host.view(screen, "iv_title_bg").getLocationInWindow(at);
        assertEquals("the page's own title bar is the top one", 0, at[1]);
        RecyclerView list = (RecyclerView) Host.view(screen, "rv_list");
        assertEquals(List.of("红富士苹果 80mm以上", "砂糖橘 一级果", "陕西延安红富士苹果"), SamplePageTest.texts(list, R.id.tv_product_name).subList(0, 3));
        assertEquals(List.of("即将上市"), SamplePageTest.texts(list, R.id.tv_upcoming));
        assertEquals(List.of("附近货源"), SamplePageTest.texts(list, R.id.tv_near));

        // Scrolling to the last adapter position is what asks for more. The test expects the next
        // request to start at 10 and the list to grow to 22 rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle();
        assertEquals(10, Host.server.last("supply_search/g/v13/supply/category_hall").get("start").getAsInt());
        assertEquals(22, list.getAdapter().getItemCount());

        SamplePageTest.rows(list).get(3).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("1002", next.getStringExtra("supplyId"));

        // The list goes back to the top first so the subcategory entry is laid out and can be
        // tapped by its text.
        list.scrollToPosition(0);
        Host.settle();
        Host.tap(screen, "苹果");
        assertEquals(SupplyListWithCategoryViewActivityV5.class, Host.next(screen).getClass());
        // The category list screen searches by the tapped subcategory's product id, so the last
        // search request must carry 301.
        assertEquals(301, Host.server.last("supply_search/g/v13/supply/search").get("product_id").getAsInt());
    }
}
