/*
 * Callback for the request that starts phone verification for phoneNumber. A non-error response
 * opens PopupViewVerifyPhoneNumberDialog tagged with page "page_sale_product" and attaches
 * FirstPublishSupplyActivity$12$1 to react when it closes. An error response or a transport
 * failure dismisses the shared progress dialog, and a failure also shows a try-again-later toast.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.view.PopupViewVerifyPhoneNumberDialog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class FirstPublishSupplyActivity$12 extends APICallback {
  final FirstPublishSupplyActivity activity;

  final String phoneNumber;

  FirstPublishSupplyActivity$12(final FirstPublishSupplyActivity activity, final String phoneNumber) {
    this.activity = activity;
    this.phoneNumber = phoneNumber;
  }

  @Override
  public void onResponse(final IAPIRequest request, final IAPIResponse response) {
    if (!response.isStatusError()) {
      PopupViewVerifyPhoneNumberDialog dialog =
          new PopupViewVerifyPhoneNumberDialog(activity, phoneNumber);
      dialog.setPage_from("page_sale_product");
      dialog.show();
      // The listener does its work on close, which is when the verification outcome can be
      // checked.
      dialog.setOnDismissListener(new FirstPublishSupplyActivity$12$1(this));
    } else {
      DialogHelper.dismissProgressDialog();
    }
  }

  @Override
  public void onFailure(final int statusCode, final String responseString, final Header[] headers) {
    // The base failure handling runs first, then the progress dialog is closed and the toast
    // shown.
    super.onFailure(statusCode, responseString, headers);
    DialogHelper.dismissProgressDialog();
    ToastUtil.showFailure("请求失败，请稍候再试");
  }
}
