/*
 * Callback for the custom-title check that always dismisses the activity's progress dialog. A
 * non-error JudgeCustomizeTitleResponse opens ChangeProductTitleActivity for a result, passing the
 * current title, description, supply id and the returned target_url.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.supply.api.SupplyApi;

class PublishSupplyActivity$14 implements IAPICallback<SupplyApi.JudgeCustomizeTitleResponse> {
    final PublishSupplyActivity activity;

    PublishSupplyActivity$14(PublishSupplyActivity activity) {
        this.activity = activity;
    }

    public void completedResponse(IAPIRequest request, DataResponse response) {
        this.activity.dismissProgressDialog();
        // A null response, a null payload or an error status ends once the dialog is dismissed,
        // and no screen is opened.
        if (response != null) {
            SupplyApi.JudgeCustomizeTitleResponse titleResponse = (SupplyApi.JudgeCustomizeTitleResponse)response.responseData;
            if (titleResponse != null && !titleResponse.isStatusError()) {
                // The edited result comes back to the activity under request code 110.
                this.activity.startActivityForResult(ChangeProductTitleActivity.getIntent2Me(this.activity.productTitle, this.activity.productDesc, this.activity.supplyId, titleResponse.target_url), 110);
            }
        }
    }

    /**
     * Failure only dismisses the progress dialog.
     */
    public void failedResponse(IAPIRequest request, DataResponse response) {
        this.activity.dismissProgressDialog();
    }
}
