/*
 * Callback for the qualification request sent by onBuyerPublishClick; both overrides call
 * DialogHelper.dismissProgressDialog first. The request and response overload then calls
 * PluginWorkHelper.goPublishPurchase only when the response has no status error. The status-code
 * overload calls the superclass version and passes a fixed message to ToastUtil.a.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class SupplyListFragmentV5$3 extends APICallback {
    final SupplyListFragmentV5 fragment;

    SupplyListFragmentV5$3(SupplyListFragmentV5 fragment) {
        this.fragment = fragment;
    }

    public void a(IAPIRequest request, IAPIResponse response) {
        DialogHelper.dismissProgressDialog();
        if (!response.isStatusError()) {
            PluginWorkHelper.goPublishPurchase();
        }
    }

    @Override
    public void a(int statusCode, String content, Header[] headers) {
        super.a(statusCode, content, headers);
        DialogHelper.dismissProgressDialog();
        ToastUtil.a("服务暂不可用");
    }
}
