package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.activity.MySupplyListV5Activity;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import org.apache.http.Header;

/**
 * Response handler for one list page. refreshing tells whether the request reset paging to the
 * first page.
 */
class MySupplyListV5Fragment$4 extends APICallback {
    final MySupplyListV5Fragment fragment;
    final boolean refreshing;

    MySupplyListV5Fragment$4(MySupplyListV5Fragment _fragment, boolean _refreshing) {
        this.fragment = _fragment;
        this.refreshing = _refreshing;
    }

    @Override
    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        // The spinner, dialog and loading flag are cleared before the result is checked, so an
        // error status still allows later loads.
        if (this.fragment.swipeRefresh != null) {
            this.fragment.swipeRefresh.setRefreshing(false);
        }
        DialogHelper.dismissProgressDialog();
        this.fragment.loading = false;
        if ((iapiResponse == null) || (iapiResponse.isStatusError())) {
            return;
        }
        // Paging advances only on a good response, so the next load-more offset matches the pages
        // actually received.
        this.fragment.pageIndex += 1;
        SupplyApi.GetSupplyListRequestV5ResponseV5 response = (SupplyApi.GetSupplyListRequestV5ResponseV5) iapiResponse;
        // The host activity is cast to MySupplyListV5Activity. Every page carries the title counts
        // for the three states.
        if (this.fragment.getActivity() != null) {
            ((MySupplyListV5Activity) this.fragment.getActivity()).setTitleCount(response.on_sale_1, response.on_sale_2, response.on_sale_3);
        }
        this.fragment.showQuickBuy(response.key_refresh);
        if ((response.list != null) && (response.list.size() >= 0)) {
            this.fragment.refreshData(this.refreshing, response.list);
        } else if (this.refreshing) {
            this.fragment.productList.clear();
            this.fragment.adapter.updateData(this.fragment.productList);
        }
    }

    @Override
    public void failedResponse(int resultCode, String errorDesc, Header[] headers) {
        // A failure leaves pageIndex unchanged, so the next attempt asks for the same page.
        DialogHelper.dismissProgressDialog();
        this.fragment.loading = false;
    }
}
