/*
 * Callback for the check on whether a custom product title may be set. Both outcomes dismiss the
 * progress dialog first. A null response, null data or an error status stops there; otherwise the
 * title-change screen opens with the activity's spec text, custom title, show name and the
 * returned target_url.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.supply.api.SupplyApi;

class FirstPublishSupplyActivity$13 implements IAPICallback<SupplyApi.JudgeCustomizeTitleResponse> {
  final FirstPublishSupplyActivity activity;

  FirstPublishSupplyActivity$13(final FirstPublishSupplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(IAPIRequest request, DataResponse<SupplyApi.JudgeCustomizeTitleResponse> response) {
    activity.dismissProgressDialog();
  }

  @Override
  public void handleJudgeResponse(IAPIRequest request,
      DataResponse<SupplyApi.JudgeCustomizeTitleResponse> response) {
    activity.dismissProgressDialog();
    if (response == null) {
      return;
    }
    SupplyApi.JudgeCustomizeTitleResponse result = response.data;
    if (result == null || result.isStatusError()) {
      return;
    }

    // The result comes back to the activity under request code 110.
    activity.startActivityForResult(
        ChangeProductTitleActivity.getIntent2Me(activity.specText, activity.customTitle,
            activity.productShowName, result.target_url), 110);
  }
}
