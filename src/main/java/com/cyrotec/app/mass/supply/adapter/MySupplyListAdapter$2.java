package com.cyrotec.app.mass.supply.adapter;

import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.api.SupplyPurchaseApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.apache.http.Header;

/**
 * Callback for the promotion check. It must dismiss the progress dialog, which was shown before
 * the request, on every outcome.
 */
class MySupplyListAdapter$2 extends APICallback {
    final MySupplyListAdapter adapter;

    MySupplyListAdapter$2(MySupplyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void failedResponse(int status, String response, Header[] headers) {
        super.failedResponse(status, response, headers);
        ((SupplyActivity) this.adapter.context).dismissProgressDialog();
    }

    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        ((SupplyActivity) this.adapter.context).dismissProgressDialog();
        // Jumps only when the response is not an error and carries a non-empty target_url.
        // Otherwise nothing happens after the dialog closes.
        if (!iapiResponse.isStatusError()) {
            SupplyPurchaseApi.JudgeClickAdResponse judgeClickAdResponse = (SupplyPurchaseApi.JudgeClickAdResponse) iapiResponse;
            if (judgeClickAdResponse != null && !TextUtils.isEmpty(judgeClickAdResponse.target_url)) {
                PluginWorkHelper.jump(judgeClickAdResponse.target_url);
            }
        }
    }
}
