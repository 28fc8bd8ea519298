/*
 * Handles the add-to-favourites response. On success it sets isFavorite true, relabels tvFavorite,
 * shows a toast and reports the change to SupplyPurchaseManager; either outcome dismisses the
 * progress dialog.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class SupplyDetailActivity$10 extends APICallback {
    final /* synthetic */ SupplyDetailActivity this$0;

    SupplyDetailActivity$10(SupplyDetailActivity this$0) {
        this.this$0 = this$0;
    }

    public void onSuccess(IAPIRequest api, IAPIResponse response) {
        this.this$0.dismissProgressDialog();
        // A status-error response changes no state and shows nothing, because the dialog was
        // already dismissed above.
        if (!response.isStatusError()) {
            ToastUtil.show("\u5df2\u6536\u85cf");
            this.this$0.isFavorite = true;
            // access$1700 runs again with the unchanged scrollAlpha once isFavorite has flipped.
            SupplyDetailActivity.access$1700(this.this$0, this.this$0.scrollAlpha);
            this.this$0.tvFavorite.setText("\u5df2\u6536\u85cf");
            // Long.parseLong throws NumberFormatException for a null or non-numeric supplyIdText,
            // and by then the local state is already updated.
            SupplyPurchaseManager.favoriteSupplyChanged(true, Long.parseLong(this.this$0.supplyIdText));
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Header[] headers) {
        super.onFailure(errorNo, strMsg, headers);
        this.this$0.dismissProgressDialog();
    }
}
