package com.cyrotec.app.mass.supply.fragment;

import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.plugin.common.api.MarketApi;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.manager.EventManagerHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * Handles the order created from the quick-buy banner and starts the tcoin payment with it.
 */
class MySupplyListV5Fragment$6$1 extends APICallback<MarketApi.MarketCreateOrderResponse> {
    final MySupplyListV5Fragment$6 clickListener;

    MySupplyListV5Fragment$6$1(MySupplyListV5Fragment$6 _clickListener) {
        this.clickListener = _clickListener;
    }

    @Override
    public void completedResponse(IAPIRequest iapiRequest, MarketApi.MarketCreateOrderResponse response) {
        DialogHelper.dismissProgressDialog();
        // Stops on an error status or a missing order id. The dialog is dismissed first in every
        // case.
        if ((response.isStatusError()) || (response.result == null) || (TextUtils.isEmpty(response.result.order_id))) {
            return;
        }
        MerchantSku merchantSku = new MerchantSku();
        merchantSku.spu_id = this.clickListener.entity.spu_id;
        merchantSku.sku_id = this.clickListener.entity.sku_id;
        // The price comes from the order result, not from the banner entity, and is cast to int.
        merchantSku.price = (int) response.result.price;
        merchantSku.desc = "一次刷新全部货品，刷新不限次数";
        merchantSku.title = this.clickListener.entity.desc;
        merchantSku.price_type = this.clickListener.entity.pay_type;
        merchantSku.order_id = response.result.order_id;
        EventManagerHelper.doPayWithTcoin(merchantSku);
    }

    @Override
    public void failedResponse(int resultCode, String errorDesc, Header[] headers) {
        super.failedResponse(resultCode, errorDesc, headers);
        // The failure path shows a toast; the success path shows nothing before the payment
        // starts.
        ToastUtil.show("下单服务暂不可用,请稍后重试");
        DialogHelper.dismissProgressDialog();
    }
}
