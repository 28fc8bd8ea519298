/*
 * Scroll listener that tracks the last fully visible row and triggers paging. onScrolled records
 * that position and enables the footer on downward scrolls. onScrollStateChanged compares the
 * recorded position with the adapter count once scrolling stops.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.support.v7.widget.RecyclerView;

import com.cyrotec.app.util.StatServiceUtil;

class SupplyListFragmentV5$2 extends RecyclerView.OnScrollListener {
    final SupplyListFragmentV5 fragment;

    SupplyListFragmentV5$2(SupplyListFragmentV5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView's idle state. With 11 rows, a last fully visible position of 10
        // fires, while a list of one row never does.
        if (!this.fragment.loading && newState == 0 && this.fragment.listAdapter.getItemCount() > 1 && this.fragment.lastVisiblePosition + 1 == this.fragment.listAdapter.getItemCount()) {
            StatServiceUtil.b("supply_load_more", "", "", this.fragment.source, "");
            // loading is set before the hasMore test, so when no pages remain it stays true and
            // later scroll-ends skip this block.
            this.fragment.loading = true;
            if (this.fragment.hasMore) {
                this.fragment.loadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.lastVisiblePosition = this.fragment.layoutManager.findLastCompletelyVisibleItemPosition();
        if (dy > 0) {
            this.fragment.listAdapter.setFooterViewEnabled(true);
        }
    }
}
