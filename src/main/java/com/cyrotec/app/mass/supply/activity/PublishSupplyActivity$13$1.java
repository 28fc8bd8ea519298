/*
 * Runs when the phone-verification dialog closes and always hides the soft keyboard through
 * hideImm. If PhoneNumberManager now reports the phone as verified, it locks the verify button
 * into a disabled, checked state and shows the verified number.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.supply.R;

class PublishSupplyActivity$13$1 implements DialogInterface.OnDismissListener {
    final PublishSupplyActivity$13 callback;

    PublishSupplyActivity$13$1(PublishSupplyActivity$13 callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.callback.activity.hideImm();
        // If the phone is still unverified, the button and the number field are left unchanged.
        if (PhoneNumberManager.getInstance().isPhoneVerified()) {
            this.callback.activity.verifyButton.setText("已验证");
            this.callback.activity.verifyButton.setEnabled(false);
            this.callback.activity.verifyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_checked_green, 0, 0, 0);
            this.callback.activity.verifyButton.setCompoundDrawablePadding(this.callback.activity.getResources().getDimensionPixelSize(R.dimen.px_6));
            // The number field may be null, and in that case only the button is updated.
            if (this.callback.activity.phoneNumberView != null) {
                this.callback.activity.phoneNumberView.setText(PhoneNumberManager.getInstance().getPhoneNumber());
                this.callback.activity.phoneNumberView.setEnabled(false);
            }
        }
    }
}
