/*
 * Exercises the sample hall list. The page first searches with keyword 推荐, loads another page when
 * scrolled to its end, reruns the search when a product chip is tapped, and opens other screens
 * from its rows. rows builds every adapter item outside the list so text can be read from rows the
 * RecyclerView never laid out, and texts reads one TextView per row from them. The test then
 * follows the started intent into SampleSupplyListActivity and checks its paging and the sample_id
 * a row hands on.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SamplePageTest {
    /** Each row of the list, made and bound as the list does. */
    static List<View> rows(RecyclerView list) {
        // Each holder is bound at its position, measured at an exact 480-pixel width with
        // unlimited height, then laid out at that size, so wrapped text and nested children get
        // real bounds before they are read or clicked.
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, 480, holder.itemView.getMeasuredHeight());
            out.add(holder.itemView);
        }
        return out;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Rows whose layout lacks the id are skipped, so the result counts only rows of a kind
        // that has that view, not all adapter items.
        for (View row : rows(list)) if (row.findViewById(id) != null) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    @Test
    public void theHallListsSamplesByTabAndPages() {
        Host.load();
        SamplePageActivity screen = Host.open(SamplePageActivity.class, new Intent()).get();
        // Opening with an empty intent must send the first search with keyword 推荐.
        assertEquals("推荐", Host.server.last("jy/v12/supply/search_sample").get("keyword").getAsString());
        RecyclerView list = (RecyclerView) Host.view(screen, "rv_list");
        // The 10 product rows counted below show that scrolling to position 6 did not load another
        // page.
        list.scrollToPosition(6);
        Host.settle();
        Host.tap(screen, "去发布");
        assertEquals(MySamplesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(10, texts(list, R.id.tv_product).size());
        // Scrolling to the last adapter position asks for the next page with start=10, the number
        // of product rows already shown; the list then holds 13 product rows, the last being 黄心土豆
        // 样品3斤.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle();
        assertEquals(10, Host.server.last("jy/v12/supply/search_sample").get("start").getAsInt());
        List<String> all = texts(list, R.id.tv_product);
        assertEquals(13, all.size());
        assertEquals("黄心土豆 样品3斤", all.get(12));

        // Position 9 holds a row with a nested rv_products list; findViewHolderForAdapterPosition
        // only finds it once it has been scrolled in and laid out.
        list.scrollToPosition(9);
        Host.settle();
        ViewGroup products = (ViewGroup) list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.rv_products);
        // Tapping the third chip (index 2) reruns the search with keyword 柑橘 and replaces the rows
        // instead of appending: exactly four 砂糖橘 products remain.
        products.getChildAt(2).performClick();
        Host.settle();
        assertEquals("柑橘", Host.server.last("jy/v12/supply/search_sample").get("keyword").getAsString());
        assertEquals(false, org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("砂糖橘 样品1斤", "砂糖橘 样品1斤", "砂糖橘 样品2斤", "砂糖橘 样品3斤"), texts(list, R.id.tv_product));

        // The first row carrying a cdv_count_down view is clicked; it must start
        // SampleSupplyListActivity with activity_id "1".
        for (View row : rows(list)) if (row.findViewById(R.id.cdv_count_down) != null) { row.performClick(); break; }
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SampleSupplyListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("activity_id"));
        // The request log is cleared so the size check counts only what the new screen sends:
        // opening it and scrolling to its end must make exactly one request, so no second page is
        // asked for.
        Host.server.received.clear();
        SampleSupplyListActivity area = Host.open(SampleSupplyListActivity.class, next).get();
        RecyclerView areaList = (RecyclerView) Host.view(area, "rv_list");
        areaList.scrollToPosition(areaList.getAdapter().getItemCount() - 1);
        Host.settle();
        assertEquals(1, Host.server.received.size());
        assertEquals(9, texts(areaList, R.id.tv_product).size());
        // Row 1 of that list is clicked and must start an intent whose sample_id extra is the
        // string "2001".
        rows(areaList).get(1).performClick();
        assertEquals("2001", shadowOf(area).getNextStartedActivity().getStringExtra("sample_id"));
    }
}
