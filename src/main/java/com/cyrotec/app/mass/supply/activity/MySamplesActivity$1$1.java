package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.TakeSample;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class MySamplesActivity$1$1 extends APICallback<TakeSample.GetSampleAmtResponse> {
    final MySamplesActivity$1 listener;

    MySamplesActivity$1$1(MySamplesActivity$1 listener) {
        this.listener = listener;
    }


    @Override
    public void onSuccess(IAPIRequest request, TakeSample.GetSampleAmtResponse response) {
        this.listener.activity.dismissProgressDialog();
        if(response.isStatusError()) {
            return;
        }
        this.listener.activity.presenter.loadSamples(true);
    }

    @Override
    public void onFailure(int error, String content, Header[] headers) {
        super.onFailure(error, content, headers);
        this.listener.activity.dismissProgressDialog();
        ToastUtil.show("服务暂不可用");
    }
}
