/*
 * Runnable that, when the given list is non-empty and the fragment's recycler view is not null,
 * scrolls the list to its first item and resets the secondary tab bar to position 0. In every
 * other case it does nothing.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.plugin.common.util.ListUtil;

import java.util.List;

class SearchSupplyFragment$13 implements Runnable {
    final SearchSupplyFragment fragment;
    final List list;

    SearchSupplyFragment$13(SearchSupplyFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        if (!ListUtil.isEmpty(list)) {
            // 置顶
            if (fragment.recyclerView != null) {
                fragment.recyclerView.scrollToPosition(0);
                fragment.onSlideSecTabByAllBtn(0);
            }
        }
    }


}
