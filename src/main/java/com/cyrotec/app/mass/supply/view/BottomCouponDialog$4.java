package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import org.apache.http.Header;

/**
 * Callback for the coupon request. Both response and failure dismiss the progress dialog shown by
 * requestCoupon.
 */
class BottomCouponDialog$4 extends APICallback {
    final BottomCouponDialog dialog;

    BottomCouponDialog$4(BottomCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        DialogHelper.dismissProgressDialog();
        if (iapiResponse.isStatusError()) {
            return;
        }
    }

    @Override
    public void onFailure(int code, String err, Header[] headers) {
        // The default failure handling runs first, then the progress dialog is dismissed.
        super.onFailure(code, err, headers);
        DialogHelper.dismissProgressDialog();
    }
}
