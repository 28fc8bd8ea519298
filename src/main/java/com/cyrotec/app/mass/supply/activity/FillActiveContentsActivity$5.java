package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.util.ToastUtil;

/**
 * Applies the dialog's confirmed unit on every dismissal of the unit dialog.
 */
class FillActiveContentsActivity$5 implements DialogInterface.OnDismissListener {
    final FillActiveContentsActivity activity;

    FillActiveContentsActivity$5(FillActiveContentsActivity fillActiveContentsActivity) {
        this.activity = fillActiveContentsActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets the dialog's selection to the confirmed index, so an unconfirmed pick is
        // discarded.
        this.activity.unitDialog.setSelectedIndex(this.activity.unitDialog.confirmedIndex);
        this.activity.unit = ((KeyValueEntity) this.activity.unitEntities.get(this.activity.unitDialog.confirmedIndex)).getValue();
        this.activity.unitView.setText(this.activity.unit);
        // Switching to "%" with an amount of 100 or more clears the amount, because the text
        // watcher only checks when the text changes.
        if ("%".equals(this.activity.unit) && !TextUtils.isEmpty(this.activity.amountEdit.getText().toString()) && isAtLeastHundred(this.activity.amountEdit.getText().toString())) {
            ToastUtil.c("含量不能大于100%，请重新填写");
            this.activity.amountEdit.setText("");
        }
    }

    private static boolean isAtLeastHundred(String text) {
        try {
            return Double.parseDouble(text) >= 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
