package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;

/** Stand-in for the host's call service (calls are not rebuilt): the route is recorded. */
public class CallTransferManager {
    private static final CallTransferManager INSTANCE = new CallTransferManager();

    public static CallTransferManager getInstance() {
        return INSTANCE;
    }

    public void call400(Activity activity, String type, String customerId, long userId, String source, Object extra) {
        PluginWorkHelper.jump("call400 " + customerId + " " + source);
    }
}
