/*
 * Responds to a string choice in SupplyQueryWithTagView. It slides the secondary tab bar when a
 * query tab is recorded and updates the filter display. It then applies the choice through post,
 * on the next message-loop pass rather than after a fixed delay.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.mass.supply.view.SupplyQueryWithTagView;

class SearchSupplyFragment$12 implements SupplyQueryWithTagView.OnFilterSelectListener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$12(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelect(final String orderby) {
        if (fragment.queryTabIndex != -1) {
            fragment.onSlideSecTabByAllBtn(fragment.queryTabIndex + fragment.listAdapter.getHeaderCount());
        }

        fragment.showFilter(fragment.hasQueryTabGuide);
        fragment.recyclerView.post(new SearchSupplyFragment$12$1(this, orderby));
    }
}
