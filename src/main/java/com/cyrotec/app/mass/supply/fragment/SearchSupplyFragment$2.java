/*
 * Connects the list adapter's open-drawer request to the fragment, calling openAdvanceDrawer each
 * time onOpen fires.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.mass.supply.adapter.SearchSupplyListAdapter;

class SearchSupplyFragment$2 implements SearchSupplyListAdapter.OpenDrawerListener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$2(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpen() {
        fragment.openAdvanceDrawer();
    }
}
