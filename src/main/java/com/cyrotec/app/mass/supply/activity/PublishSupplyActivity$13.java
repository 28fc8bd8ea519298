/*
 * Callback for the request made before the phone-verification dialog is shown. Both outcomes
 * dismiss the shared progress dialog through DialogHelper. Success opens
 * PopupViewVerifyPhoneNumberDialog with the captured supplyReleaseCode, and failure shows a
 * failure toast.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.view.PopupViewVerifyPhoneNumberDialog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class PublishSupplyActivity$13 extends APICallback {
    final PublishSupplyActivity activity;
    final String supplyReleaseCode;

    PublishSupplyActivity$13(PublishSupplyActivity activity, String supplyReleaseCode) {
        this.activity = activity;
        this.supplyReleaseCode = supplyReleaseCode;
    }

    public void onResponse(IAPIRequest request, IAPIResponse response) {
        DialogHelper.dismissProgressDialog();
        // A response with an error status that reaches onResponse only dismisses the progress
        // dialog and shows nothing else.
        if (!response.isStatusError()) {
            PopupViewVerifyPhoneNumberDialog dialog = new PopupViewVerifyPhoneNumberDialog(this.activity, this.supplyReleaseCode);
            dialog.show();
            // The dismiss listener is attached after show, and it is what updates the verify
            // button once the dialog closes.
            dialog.setOnDismissListener(new PublishSupplyActivity$13$1(this));
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Header[] headers) {
        super.onFailure(statusCode, message, headers);
        DialogHelper.dismissProgressDialog();
        ToastUtil.showFailure("请求失败，请稍候再试");
    }
}
