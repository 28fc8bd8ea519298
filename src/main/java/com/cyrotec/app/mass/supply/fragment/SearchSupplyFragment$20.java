/*
 * Tag filter listener that leaves the secondary tab bar where it is. It updates the filter display
 * according to hasQueryTabGuide and posts the chosen string to onFilterSelect through the recycler
 * view.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.mass.supply.view.SupplyQueryWithTagView;

class SearchSupplyFragment$20 implements SupplyQueryWithTagView.OnFilterSelectListener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$20(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelect(final String orderby) {
        fragment.showFilter(fragment.hasQueryTabGuide);
        fragment.recyclerView.post(new SearchSupplyFragment$20$1(this, orderby));
    }
}
