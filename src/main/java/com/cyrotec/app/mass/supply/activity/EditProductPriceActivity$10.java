/*
 * Runs when the price-unit dialog closes. It rejects a unit whose display value equals the chosen
 * package unit; otherwise it accepts the unit and rebuilds every label that depends on it.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.util.ToastUtil;

class EditProductPriceActivity$10 implements DialogInterface.OnDismissListener {
    final EditProductPriceActivity activity;

    EditProductPriceActivity$10(EditProductPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Units are compared by display value, not by key. On a match the dialog goes back to
        // unitIndex, the last accepted choice, a toast says the two units can't be the same, and
        // no label changes.
        if (this.activity.unitListHolder.get(this.activity.unitDialog.confirmedIndex).getValue().equals(this.activity.unitList.get(this.activity.packageUnitDialog.confirmedIndex).getValue())) {
            this.activity.unitDialog.setSelectedIndex(this.activity.unitIndex);
            this.activity.unitDialog.confirmedIndex = this.activity.unitIndex;
            ToastUtil.show("抱歉，暂不支持起批价与一件起售使用相同单位");
            return;
        }
        // Storing the accepted index in unitIndex gives the next rejected pick a value to fall
        // back to.
        this.activity.unitIndex = this.activity.unitDialog.selectedIndex;
        this.activity.largeUnitText.setText(this.activity.unitListHolder.get(this.activity.unitDialog.confirmedIndex).getValue());
        this.activity.smallUnitText.setText(this.activity.unitListHolder.get(this.activity.unitDialog.confirmedIndex).getValue());
        // Both quantity labels and the per-package label are built from the price unit, so all
        // three are rebuilt with it.
        this.activity.largeThresholdUnitText.setText(this.activity.buildThresholdUnitText(this.activity.unitListHolder, this.activity.unitDialog.confirmedIndex));
        this.activity.smallThresholdUnitText.setText(this.activity.buildThresholdUnitText(this.activity.unitListHolder, this.activity.unitDialog.confirmedIndex));
        this.activity.singleThresholdUnitText.setText(this.activity.buildPackageUnitText(this.activity.unitListHolder, this.activity.unitDialog.confirmedIndex, this.activity.unitList, this.activity.packageUnitDialog.confirmedIndex));
    }
}
