/*
 * Responds to an order-by choice in SupplyNetFilterView. It first slides the secondary tab bar
 * when a query tab is recorded, then updates the filter display, and finally applies the choice
 * 300 ms later on the recycler view.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.plugin.common.view.SupplyNetFilterView;

class SearchSupplyFragment$11 implements SupplyNetFilterView.OnFilterSelectListener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$11(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelect(final int orderbyIndex) {
        if (fragment.queryTabIndex != -1) {
            // The tab index is offset by the adapter's header count to give a list position; for
            // example, index 2 with 1 header gives position 3. A value of -1 means no tab is
            // recorded.
            fragment.onSlideSecTabByAllBtn(fragment.queryTabIndex + fragment.listAdapter.getHeaderCount());
        }

        fragment.showFilter(fragment.hasQueryTabGuide);
        fragment.recyclerView.postDelayed(new SearchSupplyFragment$11$1(this, orderbyIndex), 300);
    }
}
