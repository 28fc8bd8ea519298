/*
 * Close listener for the filter panel that hides the filter through showFilter(false) only when
 * the close came from a click. A close with isClick false leaves the filter state untouched.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.plugin.common.view.PanelFilterView;

class SearchSupplyFragment$19 implements PanelFilterView.CloseLisitener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$19(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose(boolean isClick) {
        if (isClick) {
            fragment.showFilter(false);
        }
    }
}
