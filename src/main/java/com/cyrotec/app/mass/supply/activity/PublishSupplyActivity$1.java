/*
 * Broadcast receiver that dismisses the activity's progress dialog on every broadcast it receives.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PublishSupplyActivity$1 extends BroadcastReceiver {
    final PublishSupplyActivity activity;
    
    PublishSupplyActivity$1(PublishSupplyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.dismissProgressDialog();
        // Unit data is reloaded only for the "INTENT_PRODUCT_PROPERTY_DONE" action. A null intent
        // or any other action only dismisses the dialog.
        if(intent != null && "INTENT_PRODUCT_PROPERTY_DONE".equals(intent.getAction())) {
            this.activity.initUnitData();
        }
    }
}
