/*
 * Pull-to-refresh listener for SwipeRefreshLayoutWithHeaderView. The pulling and can-refresh
 * stages do nothing; reaching the refreshing stage reloads supply data through getSupplyData(true,
 * true) on the fragment.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;

class SearchSupplyFragment$1 implements SwipeRefreshLayoutWithHeaderView.OnPullListener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$1(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPulling(View headerView) {

    }

    @Override
    public void onCanRefreshing(View headerView) {

    }

    @Override
    public void onRefreshing(View headerView) {
        fragment.getSupplyData(true,true);
    }
}
