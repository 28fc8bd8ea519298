/*
 * Runs when the package-unit dialog closes. It rejects a unit whose display value equals the
 * chosen price unit; otherwise it accepts the unit and updates the single-piece labels.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.util.ToastUtil;

class EditProductPriceActivity$11 implements DialogInterface.OnDismissListener {
    final EditProductPriceActivity activity;

    EditProductPriceActivity$11(EditProductPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // On a clash the dialog goes back to packageUnitIndex, the last accepted choice, and a
        // toast says both units can't be the same.
        if (this.activity.unitListHolder.get(this.activity.unitDialog.confirmedIndex).getValue().equals(this.activity.unitList.get(this.activity.packageUnitDialog.confirmedIndex).getValue())) {
            this.activity.packageUnitDialog.setSelectedIndex(this.activity.packageUnitIndex);
            this.activity.packageUnitDialog.confirmedIndex = this.activity.packageUnitIndex;
            ToastUtil.show("抱歉，暂不支持起批价与一件起售使用相同单位");
            return;
        }
        this.activity.packageUnitIndex = this.activity.packageUnitDialog.selectedIndex;
        this.activity.singleUnitText.setText(this.activity.unitList.get(this.activity.packageUnitDialog.confirmedIndex).getValue());
        // The per-package label joins the price unit and the package unit, so it changes with
        // either one.
        this.activity.singleThresholdUnitText.setText(this.activity.buildPackageUnitText(this.activity.unitListHolder, this.activity.unitDialog.confirmedIndex, this.activity.unitList, this.activity.packageUnitDialog.confirmedIndex));
    }
}
