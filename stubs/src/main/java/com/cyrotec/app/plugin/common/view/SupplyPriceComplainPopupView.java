package com.cyrotec.app.plugin.common.view;

import android.app.Activity;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/** Stand-in for the host's price tip-off popup: the tip-off page is recorded as a host route. */
public class SupplyPriceComplainPopupView {
    private final String route;

    public SupplyPriceComplainPopupView(Activity activity, String supplyCode, String price, long supplyId, String source) {
        route = "price_complain supply_id=" + supplyId + " price=" + price + " source=" + source;
    }

    public void show() {
        PluginWorkHelper.jump(route);
    }
}
