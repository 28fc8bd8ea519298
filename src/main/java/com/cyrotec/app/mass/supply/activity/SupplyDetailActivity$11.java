/*
 * Handles the remove-from-favourites response as the counterpart of SupplyDetailActivity$10. On
 * success it sets isFavorite false, relabels tvFavorite, toasts and tells SupplyPurchaseManager,
 * passing false and the parsed supply id.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class SupplyDetailActivity$11 extends APICallback {
    final /* synthetic */ SupplyDetailActivity this$0;

    SupplyDetailActivity$11(SupplyDetailActivity this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(IAPIRequest api, IAPIResponse response) {
        // The dialog closes before the status check, so it closes on both success and status-error
        // responses.
        this.this$0.dismissProgressDialog();
        if (!response.isStatusError()) {
            ToastUtil.show("已取消收藏");
            this.this$0.isFavorite = false;
            SupplyDetailActivity.access$1700(this.this$0, this.this$0.scrollAlpha);
            this.this$0.tvFavorite.setText("收藏");
            // Local state is updated before this parse, so a non-numeric supplyIdText throws after
            // isFavorite and the label have already changed.
            SupplyPurchaseManager.favoriteSupplyChanged(false, Long.parseLong(this.this$0.supplyIdText));
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Header[] headers) {
        super.onFailure(errorNo, strMsg, headers);
        this.this$0.dismissProgressDialog();
    }
}
