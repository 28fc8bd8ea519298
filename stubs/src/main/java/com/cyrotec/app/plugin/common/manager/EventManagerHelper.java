package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.plugin.common.entity.MerchantSku;

/** Stand-in for the host's event helpers: payment is the host's (not rebuilt), so it is recorded. */
public class EventManagerHelper {
    public static void doPayWithTcoin(MerchantSku sku) {
        PluginWorkHelper.jump("doPayWithTcoin " + sku);
    }
}
