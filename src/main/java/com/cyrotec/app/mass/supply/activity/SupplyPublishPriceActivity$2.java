package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.util.ToastUtil;

/**
 * Runs when the amount unit dialog closes. A unit whose label equals the chosen single unit is
 * refused: the dialog reverts to amountUnitIndex and a toast is shown. Otherwise the new index is
 * kept and the amount, minimum and threshold labels refresh.
 */
class SupplyPublishPriceActivity$2
implements DialogInterface.OnDismissListener {
    final SupplyPublishPriceActivity activity;

    SupplyPublishPriceActivity$2(SupplyPublishPriceActivity supplyPublishPriceActivity) {
        this.activity = supplyPublishPriceActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.amountUnits.get(this.activity.amountUnitDialog.confirmedIndex).getValue().equals(this.activity.singleUnits.get(this.activity.singleUnitDialog.confirmedIndex).getValue())) {
            // Both selectedIndex and confirmedIndex must revert; otherwise labels and submit would
            // still use the refused unit.
            this.activity.amountUnitDialog.setSelectedIndex(this.activity.amountUnitIndex);
            this.activity.amountUnitDialog.confirmedIndex = this.activity.amountUnitIndex;
            ToastUtil.showToast("\u62b1\u6b49\uff0c\u6682\u4e0d\u652f\u6301\u8d77\u6279\u4ef7\u4e0e\u4e00\u4ef6\u8d77\u552e\u4f7f\u7528\u76f8\u540c\u5355\u4f4d");
        } else {
            this.activity.amountUnitIndex = this.activity.amountUnitDialog.selectedIndex;
            if (this.activity.amountUnits.get(this.activity.amountUnitDialog.confirmedIndex).getValue().length() < 4) {
                this.activity.amountUnitText.setTextSize(0, this.activity.getResources().getDimensionPixelSize(R.dimen.px_28));
            } else {
                this.activity.amountUnitText.setTextSize(0, this.activity.getResources().getDimensionPixelSize(R.dimen.px_24));
            }
            this.activity.amountUnitText.setText(this.activity.amountUnits.get(this.activity.amountUnitDialog.confirmedIndex).getValue());
            this.activity.minUnitText.setText(SupplyPublishPriceActivity.wholesaleUnitTextOf(this.activity, this.activity.amountUnits, this.activity.amountUnitDialog.confirmedIndex));
            this.activity.singleThresholdUnitText.setText(this.activity.getUnitSummary(this.activity.amountUnits, this.activity.amountUnitDialog.confirmedIndex, this.activity.singleUnits, this.activity.singleUnitDialog.confirmedIndex));
        }
    }
}
