package com.cyrotec.app.mass.supply.adapter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.util.ToastUtil;

class MySupplyListAdapter$3$1 extends APICallback {
    final MySupplyListAdapter$3 parent;

    MySupplyListAdapter$3$1(MySupplyListAdapter$3 parent) {
        this.parent = parent;
    }

    /**
     * On success it shows a toast and broadcasts the row to remove. Receivers match the action
     * string and read POSITION and ON_SALE, so these names must stay in step with them. An error
     * response only closes the progress dialog.
     */
    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        this.parent.adapter.supplyActivity.dismissProgressDialog();
        if (!iapiResponse.isStatusError()) {
            ToastUtil.show(MySupplyListAdapter.accessResString(this.parent.adapter, R.string.publish_supply_suc_open));

            Intent intent = new Intent("intentremoveitem");
            intent.putExtra("POSITION", this.parent.position);
            intent.putExtra("ON_SALE", this.parent.adapter.listMode);
            LocalBroadcastManager.getInstance(SupplyApp.getInstance()).sendBroadcast(intent);
        }
    }
}
