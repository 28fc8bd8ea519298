package com.cyrotec.app.mass.supply.view;

import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * Handles the price-edit response. The progress dialog is closed in every outcome, and the sheet
 * closes only on success.
 */
class UpdateSupplyPriceDialog$3 extends APICallback {

	final String stock;
	final UpdateSupplyPriceDialog dialog;

	UpdateSupplyPriceDialog$3(UpdateSupplyPriceDialog dialog,String stock) {
		this.dialog = dialog;
		this.stock = stock;
	}

	public void completedResponse(IAPIRequest request, IAPIResponse response) {
		DialogHelper.dismissDialog();
		// A status error only closes the progress dialog. The sheet stays open with the entered
		// values.
		if (!response.isStatusError()) {
			ToastUtil.showToast("价格修改成功!");
			SupplyApi.SupplyEditPriceResponseV5 supplyEditPriceResponseV5 = (SupplyApi.SupplyEditPriceResponseV5) response;
			if (dialog.priceUpdatedListener != null) {
				// Prefers the server's supply_price, then the first non-empty submitted price in
				// the order large, small, single.
				String price = !TextUtils.isEmpty(supplyEditPriceResponseV5.supply_price) ? supplyEditPriceResponseV5.supply_price :
						(!TextUtils.isEmpty(dialog.priceEntity.price_large) ? dialog.priceEntity.price_large :
								(!TextUtils.isEmpty(dialog.priceEntity.price_small) ? dialog.priceEntity.price_small : dialog.priceEntity.price_single));
				// A negative server unit means none was returned. The single-tier unit is used
				// only when the large and small prices are both empty.
				int priceUnit = supplyEditPriceResponseV5.supply_price_unit >= 0 ? supplyEditPriceResponseV5.supply_price_unit :
						(TextUtils.isEmpty(dialog.priceEntity.price_large) && TextUtils.isEmpty(dialog.priceEntity.price_small) ? dialog.priceEntity.price_unit_single : dialog.priceEntity.price_unit);
				dialog.priceUpdatedListener.onPriceUpdated(price, priceUnit, dialog.priceEntity, stock);
			}

			dialog.dismiss();
		}
	}

	@Override
	public void failedResponse(int statusCode, String error, Header[] headers) {
		super.failedResponse(statusCode, error, headers);
		DialogHelper.dismissDialog();
		ToastUtil.showToast("价格修改失败!");
	}
}
