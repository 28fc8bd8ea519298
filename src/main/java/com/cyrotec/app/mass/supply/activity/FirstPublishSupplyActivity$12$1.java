/*
 * Runs when the phone-verification dialog closes. It always hides the soft keyboard. Then, only if
 * PhoneNumberManager reports the phone verified, it marks the verify button as verified with a
 * green check and disables it, fills and locks the contact-phone field with the verified number,
 * and reloads the user's identity.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.supply.R;

class FirstPublishSupplyActivity$12$1 implements DialogInterface.OnDismissListener {
  final FirstPublishSupplyActivity$12 owner;

  FirstPublishSupplyActivity$12$1(FirstPublishSupplyActivity$12 owner) {
    this.owner = owner;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    owner.activity.hideImm();
    if (PhoneNumberManager.getInstance()
        .isPhoneVerified()) {
      owner.activity.btnContactPhoneVerify.setText("已验证");
      owner.activity.btnContactPhoneVerify.setEnabled(false);
      owner.activity.btnContactPhoneVerify.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_checked_green, 0, 0, 0);
      owner.activity.btnContactPhoneVerify
          .setCompoundDrawablePadding(owner.activity.getResources().getDimensionPixelSize(R.dimen.px_6));
      // The contact field may be null; it is then skipped while the button update and identity
      // reload still run.
      if (owner.activity.etContactPhone != null) {
        owner.activity.etContactPhone.setText(PhoneNumberManager.getInstance()
            .getPhoneNumber());
        owner.activity.etContactPhone.setEnabled(false);
      }
      owner.activity.loadUserIdentity();
    }
  }
}
