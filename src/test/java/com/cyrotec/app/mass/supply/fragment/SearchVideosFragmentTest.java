/*
 * Opens the video search screen with a keyword through the Host test harness, then checks the
 * paging requests the list sends to the fake server, the rows it shows from the answers, and which
 * detail screen a clicked row opens.
 */
package com.cyrotec.app.mass.supply.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.host.SearchVideosHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchVideosFragmentTest {
    @Test
    public void videoTabAsksTheHostForPagesAndShowsWhatItAnswers() {
        Host.load();
        SearchVideosHostActivity host = Host.open(SearchVideosHostActivity.class, new Intent().putExtra("keyword", "苹果")).get();
        RecyclerView list = (RecyclerView) Host.view(host, "rv_supply_list");
        // The first page request goes out as soon as the screen opens and asks from offset 0.
        assertEquals(0, Host.server.last("supply_search/g/v13/supply/search").get("start").getAsInt());
        assertTrue(Host.texts(list).contains("红富士苹果 80mm以上"));
        Host.scrollToEnd(list);
        // After one scroll to the end, the latest search request starts at 6.
        assertEquals(6, Host.server.last("supply_search/g/v13/supply/search").get("start").getAsInt());
        Host.scrollToEnd(list);
        // Walks the laid-out children from last to first after the second scroll and clicks each
        // row whose texts include the price. A row that is not laid out is not a child and cannot
        // be clicked.
        for (int i = list.getChildCount() - 1; i >= 0; i--) if (Host.texts(list.getChildAt(i)).contains("¥3.80")) list.getChildAt(i).performClick();
        com.cyrotec.app.mass.supply.activity.FeedScreensTest.assertDetailOf("1014"); // a supply without a video of the feed's
    }
}
