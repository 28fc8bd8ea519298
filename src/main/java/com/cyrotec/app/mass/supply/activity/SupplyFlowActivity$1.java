package com.cyrotec.app.mass.supply.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SupplyFlowActivity$1 extends BroadcastReceiver {
    final SupplyFlowActivity activity;

    SupplyFlowActivity$1(SupplyFlowActivity supplyFlowActivity) {
        this.activity = supplyFlowActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Finishes on any broadcast it receives and ignores the intent's contents.
        this.activity.finish();
    }
}
