/*
 * Callback for the shopping-cart count request that drives the fragment's cart badge. A positive
 * total_count is shown as text. A status error, missing data, a count of zero or less, or a failed
 * request hides the badge.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SupplyApi;

import org.apache.http.Header;

class SearchSupplyFragment$6 extends APICallback<SupplyApi.ShoppingCartCntResponse> {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$6(SearchSupplyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(IAPIRequest request, SupplyApi.ShoppingCartCntResponse response) {
        if (!response.isStatusError() && response.data != null) {
            if (response.data.total_count > 0) {
                // Concatenating with an empty string turns the count into text, so 3 becomes "3".
                this.fragment.cartCountView.setText(response.data.total_count + "");
                this.fragment.cartCountView.setVisibility(View.VISIBLE);
            } else {
                this.fragment.cartCountView.setVisibility(View.GONE);
            }
        } else {
            this.fragment.cartCountView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailure(int statusCode, String message, Header[] headers) {
        // The base class handles the failure first. The badge is then hidden so an old count is
        // not left on screen.
        super.onFailure(statusCode, message, headers);
        this.fragment.cartCountView.setVisibility(View.GONE);
    }
}
