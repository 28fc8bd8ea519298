package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.util.ToastUtil;

/**
 * Applies the dialog's confirmed unit on every dismissal of the unit dialog.
 */
class FillActiveContentsActivity$5 implements DialogInterface.OnDismissListener {
    final FillActiveContentsActivity this$0;

    FillActiveContentsActivity$5(FillActiveContentsActivity fillActiveContentsActivity) {
        this.this$0 = fillActiveContentsActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets the dialog's selection to the confirmed index, so an unconfirmed pick is
        // discarded.
        this.this$0.unitDialog.setSelectedIndex(this.this$0.unitDialog.confirmedIndex);
        this.this$0.unit = ((KeyValueEntity) this.this$0.unitEntities.get(this.this$0.unitDialog.confirmedIndex)).getValue();
        this.this$0.unitView.setText(this.this$0.unit);
        // Switching to "%" with an amount of 100 or more clears the amount, because the text
        // watcher only checks when the text changes.
        if ("%".equals(this.this$0.unit) && !TextUtils.isEmpty(this.this$0.amountEdit.getText().toString()) && isAtLeastHundred(this.this$0.amountEdit.getText().toString())) {
            ToastUtil.c("含量不能大于100%，请重新填写");
            this.this$0.amountEdit.setText("");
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
