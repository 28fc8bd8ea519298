/*
 * View item for a horizontal strip of product names inside a YmtCommonRecyclerAdapter list. The
 * constructor turns each name into a ProductItem and marks only the first as selected.
 * onConfigView binds those items into a nested RecyclerView whose adapter is kept on the
 * RecyclerView's tag. A click on an entry posts its name to RxEvents under ON_PRODUCT_SELECT.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.FullyLinearLayoutManager;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.rxbus.RxEvents;

import java.util.ArrayList;
import java.util.List;

public class SampleTabItem implements YmtCommonRecyclerAdapter.IViewItem {

    /**
     * Event key for RxEvents; a subscriber must use this exact string to receive the clicked
     * product's name.
     */
    public static final String ON_PRODUCT_SELECT = "on product select";

    /**
     * Built once in the constructor; the same list is pushed to the nested adapter on every bind.
     */
    public List<ProductItem> product;

    public SampleTabItem(List<String> products) {
        product = new ArrayList<>();
        // count is 0 only on the first pass, so names [a, b, c] give a selected and b, c
        // unselected. An empty list gives no items, and a null list throws NullPointerException
        // from the loop.
        int count = 0;
        for (String p : products) {
            product.add(new ProductItem(p, count == 0));
            count++;
        }
    }


    @Override
    public View onCreateView(Context context) {
        return View.inflate(context, R.layout.view_sample_tab, null);
    }

    @Override
    public void onConfigView(View view) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_products);
        YmtCommonRecyclerAdapter adapter;
        // The adapter is created once and cached in the view's tag
        if (rv.getTag() == null) {
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(view.getContext());
            // Horizontal orientation lays the product names out in one sideways-scrolling row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(linearLayoutManager);
            adapter = new YmtCommonRecyclerAdapter(view.getContext(), linearLayoutManager);
            rv.setAdapter(adapter);
            rv.setTag(adapter);
        } else {
            adapter = (YmtCommonRecyclerAdapter) rv.getTag();
        }
        // Runs on every bind, cached adapter or not, so a reused view shows this item's products,
        // not the ones it showed before.
        adapter.updateData(product);
        // A click anywhere on the strip goes through the shared listener to onProductsTabClicked.
        view.setOnClickListener(SampleTabItem$$Lambda$1.create());
    }

    static void onProductsTabClicked(View view) {
    }

    /**
     * One entry of the strip. select is fixed at construction; nothing in onProductClicked changes
     * it.
     */
    public static class ProductItem implements YmtCommonRecyclerAdapter.IViewItem {
        public String product;
        public boolean select;

        public ProductItem(String product, boolean select) {
            this.product = product;
            this.select = select;
        }

        @Override
        public View onCreateView(Context context) {
            return View.inflate(context, R.layout.view_product_item, null);
        }

        @Override
        public void onConfigView(View view) {
            TextView tvName = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_name);
            View vSelected = ViewHolderUtil.findCachedView(view, R.id.v_selected);
            tvName.setText(product);
            // The selected entry shows its mark with darker text. Otherwise the mark is INVISIBLE,
            // so it keeps its layout space, and the text is lighter.
            if (select) {
                vSelected.setVisibility(View.VISIBLE);
                tvName.setTextColor(view.getResources().getColor(R.color.color_333333));
            } else {
                tvName.setTextColor(view.getResources().getColor(R.color.color_666666));
                vSelected.setVisibility(View.INVISIBLE);
            }
            // A new listener is made on each bind and captures this item, so a reused view reports
            // the item bound last.
            view.setOnClickListener(SampleTabItem$ProductItem$$Lambda$1.create(this));
        }

        static void onProductClicked(ProductItem item, View view) {
            // Only the product name is posted; the view argument is unused.
            RxEvents.getInstance().post(ON_PRODUCT_SELECT, item.product);
        }
    }
}
