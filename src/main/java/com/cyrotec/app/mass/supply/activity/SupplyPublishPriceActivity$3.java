package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.util.ToastUtil;

/**
 * Mirror of the amount listener for the single unit dialog. A label equal to the amount unit is
 * refused and reverts to singleUnitIndex. Otherwise the single and threshold labels refresh.
 */
class SupplyPublishPriceActivity$3
implements DialogInterface.OnDismissListener {
    final SupplyPublishPriceActivity activity;

    SupplyPublishPriceActivity$3(SupplyPublishPriceActivity supplyPublishPriceActivity) {
        this.activity = supplyPublishPriceActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.amountUnits.get(this.activity.amountUnitDialog.confirmedIndex).getValue().equals(this.activity.singleUnits.get(this.activity.singleUnitDialog.confirmedIndex).getValue())) {
            // Both indexes revert, since submit reads confirmedIndex directly.
            this.activity.singleUnitDialog.setSelectedIndex(this.activity.singleUnitIndex);
            this.activity.singleUnitDialog.confirmedIndex = this.activity.singleUnitIndex;
            ToastUtil.showToast("\u62b1\u6b49\uff0c\u6682\u4e0d\u652f\u6301\u8d77\u6279\u4ef7\u4e0e\u4e00\u4ef6\u8d77\u552e\u4f7f\u7528\u76f8\u540c\u5355\u4f4d");
        } else {
            this.activity.singleUnitIndex = this.activity.singleUnitDialog.selectedIndex;
            if (this.activity.singleUnits.get(this.activity.singleUnitDialog.confirmedIndex).getValue().length() < 4) {
                this.activity.singlePriceUnitText.setTextSize(0, this.activity.getResources().getDimensionPixelSize(R.dimen.px_28));
            } else {
                this.activity.singlePriceUnitText.setTextSize(0, this.activity.getResources().getDimensionPixelSize(R.dimen.px_24));
            }
            this.activity.singlePriceUnitText.setText(this.activity.singleUnits.get(this.activity.singleUnitDialog.confirmedIndex).getValue());
            this.activity.singleThresholdUnitText.setText(this.activity.getUnitSummary(this.activity.amountUnits, this.activity.amountUnitDialog.confirmedIndex, this.activity.singleUnits, this.activity.singleUnitDialog.confirmedIndex));
        }
    }
}
