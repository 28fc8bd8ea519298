/*
 * Call-transfer callback that writes a successful kick's id into the activity's callKickId. Like
 * the other kick callback, it overwrites the field, so the latest success wins.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.plugin.common.manager.CallTransferManager;

class SupplyDetailActivity$9 implements CallTransferManager.CallKickCallback {
    final SupplyDetailActivity activity;

    SupplyDetailActivity$9(SupplyDetailActivity supplyDetailActivity) {
        this.activity = supplyDetailActivity;
    }

    @Override // com.cyrotec.app.plugin.common.manager.CallTransferManager.CallKickCallback
    public void kickSucc(long kickId) {
        this.activity.callKickId = kickId;
    }
}
