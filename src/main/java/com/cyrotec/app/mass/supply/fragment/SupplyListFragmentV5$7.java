/*
 * Callback for the supply search that getData sends, created with that call's isRefresh flag. The
 * response overload stops the refresh indicator, calls DialogHelper.dismissProgressDialog and
 * advances pageIndex and hasMore. It then merges the page through refreshData or clears the
 * suggestion lists, updates the header tip for the first page and, on a refresh, fetches filter
 * options and notifies the refresh listener. The status-code overload restores loading, the
 * refresh indicator and the adapter's current data. Both set loading to false, which lets the
 * scroll listener page again.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;

import org.apache.http.Header;

class SupplyListFragmentV5$7 extends APICallback {
    final SupplyListFragmentV5 fragment;
    final boolean isRefresh;

    SupplyListFragmentV5$7(SupplyListFragmentV5 fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    public void a(IAPIRequest request, IAPIResponse apiResponse) {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        DialogHelper.dismissProgressDialog();
        if (!apiResponse.isStatusError()) {
            // pageIndex counts successful pages and getData multiplies it by 10, so after the
            // first page the next request starts at offset 10.
            this.fragment.pageIndex++;
            SearchApi.SearchSupplyResponse response = (SearchApi.SearchSupplyResponse) apiResponse;
            // hasMore is recomputed for every page: an empty or missing result makes it false, and
            // the scroll listener then stops calling loadMore.
            this.fragment.hasMore = true;
            if (ListUtil.isEmpty(response.result)) {
                this.fragment.hasMore = false;
            }
            // This branch runs only for a null result, since size() cannot be negative; an empty
            // non-null list goes to refreshData instead.
            if (response.result == null || response.result.size() < 0) {
                // Without page data, a refresh also empties itemList, while an append keeps the
                // loaded items and only drops the suggestions.
                if (this.isRefresh) {
                    this.fragment.itemList.clear();
                    this.fragment.suggestList.clear();
                    this.fragment.guideSuggestList.clear();
                    this.fragment.listAdapter.setDataWithHeadAndTailSuggests(this.fragment.itemList, this.fragment.suggestList, this.fragment.guideSuggestList);
                } else {
                    this.fragment.suggestList.clear();
                    this.fragment.guideSuggestList.clear();
                    this.fragment.listAdapter.setDataWithHeadAndTailSuggests(this.fragment.itemList, this.fragment.suggestList, this.fragment.guideSuggestList);
                }
            } else {
                // On appends, the server position is shifted by pageOffset plus the number of
                // suggestions already held: pageOffset 10, position 3 and one held suggest give
                // 14.
                if (response.suggest != null && !this.isRefresh) {
                    response.suggest.position = (this.fragment.pageOffset + response.suggest.position) + (this.fragment.suggestList == null ? 0 : this.fragment.suggestList.size());
                }
                if (response.guide_suggest != null && !this.isRefresh) {
                    response.guide_suggest.position = (this.fragment.pageOffset + response.guide_suggest.position) + (this.fragment.guideSuggestList == null ? 0 : this.fragment.guideSuggestList.size());
                }
                this.fragment.refreshData(this.isRefresh, response.result, response.suggest, response.guide_suggest);
            }
            // pageOffset 0 marks the first page, so only first-page responses, refreshes included,
            // change the header tip.
            if (this.fragment.pageOffset == 0) {
                // Without tip text an existing tip header is removed; a tip header that was never
                // created is left alone.
                if (response.top_tip == null || TextUtils.isEmpty(response.top_tip.text)) {
                    if (this.fragment.headerTipView != null) {
                        this.fragment.listAdapter.removeHeader(this.fragment.headerTipView);
                    }
                } else {
                    // getHeaderTipView creates the view on first use, so headerTipView is non-null
                    // in the lines below.
                    this.fragment.listAdapter.addHeaderView(this.fragment.getHeaderTipView());
                    // Without a link the tip gets style 0 and the SupplyListFragmentV5$7$2
                    // listener; with one it gets the $7$1 listener holding this response, and
                    // style 1.
                    if (TextUtils.isEmpty(response.top_tip.direct_url)) {
                        this.fragment.headerTipView.setStyle(0);
                        this.fragment.headerTipView.setOnClickListener(new SupplyListFragmentV5$7$2(this));
                    } else {
                        this.fragment.headerTipView.setOnClickListener(new SupplyListFragmentV5$7$1(this, response));
                        this.fragment.headerTipView.setStyle(1);
                    }
                    this.fragment.headerTipView.setInfo(response.top_tip.text, "", null);
                }
            }
            // Only refreshes with an attached listener request filter options for response.options
            // and then call onListRefresh; an in_activity of 1 becomes true.
            if (this.isRefresh && this.fragment.refreshListener != null) {
                SupplyListFragmentV5.requestSupplyOptions(this.fragment, response.options);
                this.fragment.refreshListener.onListRefresh(response.show_keyword, response.activity_name, response.in_activity == 1, response.options);
            }
        }
        // Runs whether or not the response had a status error.
        this.fragment.loading = false;
    }

    @Override
    public void a(int statusCode, String content, Header[] headers) {
        DialogHelper.dismissProgressDialog();
        this.fragment.loading = false;
        if (this.fragment.swipeRefreshLayout != null) {
            this.fragment.swipeRefreshLayout.setRefreshing(false);
        }
        // Rebinds the adapter to the items already loaded and leaves the paging counters
        // untouched.
        this.fragment.listAdapter.updateData(this.fragment.itemList);
    }
}
