/*
 * Call-transfer callback that stores the id reported by a successful kick in the activity's
 * callKickId, overwriting any earlier value. Success has no other effect.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.plugin.common.manager.CallTransferManager;

class SupplyDetailActivity$7 implements CallTransferManager.CallKickCallback {
    final SupplyDetailActivity activity;

    SupplyDetailActivity$7(SupplyDetailActivity supplyDetailActivity) {
        this.activity = supplyDetailActivity;
    }

    @Override // com.cyrotec.app.plugin.common.manager.CallTransferManager.CallKickCallback
    public void kickSucc(long kickId) {
        this.activity.callKickId = kickId;
    }
}
