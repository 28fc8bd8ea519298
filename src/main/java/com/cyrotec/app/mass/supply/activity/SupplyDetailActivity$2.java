/*
 * Receives the supply detail response and builds the page from it. On success it stores the
 * response, name and favourite flag on the activity, runs the binders, decides whether the seller
 * action area shows, and reveals the content and action layouts. A status-error response or a
 * request failure closes the activity instead.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class SupplyDetailActivity$2 extends APICallback<SupplyApi.SupplyDetailResponseV5> {
    final /* synthetic */ SupplyDetailActivity this$0;

    SupplyDetailActivity$2(SupplyDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess(IAPIRequest api, SupplyApi.SupplyDetailResponseV5 response) {
        this.this$0.dismissProgressDialog();
        if (!response.isStatusError()) {
            // The existing supplyId is kept unless the server sends a positive one, so a zero or
            // missing id never overwrites it.
            if (response.supply_id > 0) {
                this.this$0.supplyId = response.supply_id;
            }
            // The visibility values are the Android View constants: 8 is GONE, 4 is INVISIBLE and
            // 0 is VISIBLE.
            this.this$0.loadingView.setVisibility(8);
            this.this$0.detailResponse = response;
            this.this$0.supplyName = response.supply_name;
            // Any non-zero is_my_fav counts as favourited.
            this.this$0.isFavorite = response.is_my_fav != 0;
            this.this$0.bindDetailViews(response);
            this.this$0.bindDetailData(response);
            SupplyDetailActivity.access$2000(this.this$0, response);
            SupplyDetailActivity.access$2200(this.this$0, response);
            // Seller actions are hidden when seller_info is absent or when the signed-in customer
            // is the seller. fl_target becomes INVISIBLE rather than GONE, so it keeps its layout
            // space.
            if (response.seller_info == null || UserInfoManager.getInstance().getCustomerId() == response.seller_info.seller_customer_id) {
                this.this$0.sellerActionView.setVisibility(8);
                this.this$0.findViewById(R.id.fl_target).setVisibility(4);
            } else {
                this.this$0.sellerActionView.setVisibility(0);
                this.this$0.findViewById(R.id.fl_target).setVisibility(0);
                // The view_prepared event is posted only in the branch where the seller actions
                // are shown.
                RxEvents.getInstance().post("view_prepared", "");
            }
            this.this$0.contentLayout.setVisibility(0);
            this.this$0.actionLayout.setVisibility(0);
            // Runs after the layouts are visible, using the alpha already reached by scrolling.
            SupplyDetailActivity.access$1700(this.this$0, this.this$0.scrollAlpha);
            return;
        }
        // A status-error response closes the page without a toast, unlike onFailure below.
        this.this$0.finish();
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Header[] headers) {
        this.this$0.dismissProgressDialog();
        // Unlike onSuccess, this handler does not call the parent onFailure, so only the error
        // toast below is shown before the activity closes.
        this.this$0.sellerActionView.setVisibility(8);
        ToastUtil.showError("获取详情数据错误");
        this.this$0.finish();
    }
}
