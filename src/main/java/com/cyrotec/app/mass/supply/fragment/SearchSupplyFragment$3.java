/*
 * Scroll listener for the supply search list that loads more pages, locks the filter and pins
 * header bars. When scrolling stops with the last item fully visible, it records a load-more event
 * and asks the fragment for the next page. It locks the filter while the user drags and unlocks it
 * at rest. Each scroll stores the last fully visible position in itemOffset and shows or hides the
 * pinned filter and tag bars. Loading only starts while the fragment's loading flag is false, and
 * this listener sets that flag but never clears it.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.support.v7.widget.RecyclerView;

import com.cyrotec.app.util.StatServiceUtil;

class SearchSupplyFragment$3 extends RecyclerView.OnScrollListener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$3(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // While a load is in progress the whole method is skipped, including the filter lock
        // changes.
        if (!this.fragment.loading) {
            // A newState of 0 is RecyclerView's idle state, and itemOffset comes from onScrolled.
            // With 11 items the load fires when item 10 is the last fully visible one. A list with
            // a single item never loads more.
            if (newState == 0 && this.fragment.listAdapter.getItemCount() > 1 && this.fragment.itemOffset + 1 == this.fragment.listAdapter.getItemCount()) {
                StatServiceUtil.trackEvent("supply_load_more", "", "", this.fragment.source, "");
                this.fragment.loading = true;
                if (this.fragment.hasMore) {
                    this.fragment.refreshSupplyData();
                }
            }

            switch(newState) {
                case 0:
                    this.fragment.setFilterLocked(false);
                    break;
                // State 1 is dragging. State 2 (settling) leaves the lock as it was.
                case 1:
                    this.fragment.setFilterLocked(true);
                case 2:
            }

        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.itemOffset = this.fragment.layoutManager.findLastCompletelyVisibleItemPosition();
        if (dy > 0) {
            // Deferred to a later pass of the main thread rather than run inside the scroll
            // callback.
            recyclerView.post(new Runnable() {
                public void run() {
                    if (SearchSupplyFragment$3.this.fragment.hasMore) {
                        SearchSupplyFragment$3.this.fragment.listAdapter.setFooterViewEnabled(true);
                    }

                }
            });
        }

        // Pin the filter and tag bars once their rows in the list have scrolled out of view
        int firstVisiblePosition = this.fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
        if (this.fragment.queryTabIndex != -1) {
            // Header rows shift adapter positions. For example, with queryTabIndex 2 and one
            // header, the bars appear once the first fully visible item is 4 or later.
            if (firstVisiblePosition > this.fragment.queryTabIndex + this.fragment.listAdapter.getHeaderCount()) {
                this.fragment.showFilter(this.fragment.hasQueryTabGuide);
                this.fragment.showTag(this.fragment.hasTagGuide);
                this.fragment.showTag2(this.fragment.hasTag2);
            } else {
                this.fragment.showFilter(false);
                this.fragment.showTag(false);
                this.fragment.showTag2(false);
            }
        } else {
            // With no query tab, each tag bar is pinned on its own, judged by its own row
            // position.
            if (this.fragment.tagIndex != -1) {
                if (firstVisiblePosition > this.fragment.tagIndex + this.fragment.listAdapter.getHeaderCount()) {
                    this.fragment.showTag(this.fragment.hasTagGuide);
                } else {
                    this.fragment.showTag(false);
                }
            }

            if (this.fragment.tag2Index != -1) {
                if (firstVisiblePosition > this.fragment.tag2Index + this.fragment.listAdapter.getHeaderCount()) {
                    this.fragment.showTag2(this.fragment.hasTag2);
                } else {
                    this.fragment.showTag2(false);
                }
            }
        }

    }
}
