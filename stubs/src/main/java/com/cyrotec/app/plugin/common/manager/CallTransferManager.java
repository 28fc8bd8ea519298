package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;

/** Stand-in for the host's call transfer: calls are not made, each is recorded as a host route. */
public class CallTransferManager {
    public interface CallTransferListener {
        void onCallSuccess();

        void onCallFailed();
    }

    private static final CallTransferManager instance = new CallTransferManager();

    public static CallTransferManager getInstance() {
        return instance;
    }

    public void call400WithPermissionCheck(Activity activity, String source, String id, long customerId, String extra, CallTransferListener listener) {
        PluginWorkHelper.jump("call400 " + source + " " + id + " " + customerId);
    }

    public void notifyServer(Activity activity, String source, String id, long customerId, String extra, CallTransferListener listener) {
        PluginWorkHelper.jump("call400 notify " + source + " " + id + " " + customerId);
    }

    public void call400(Activity activity, String source, String id, long customerId, String extra, Object listener) {
        PluginWorkHelper.jump("call400 " + source + " " + id + " " + customerId);
    }

    public void call400(Activity activity, String source, String id, long customerId) {
        PluginWorkHelper.jump("call400 " + source + " " + id + " " + customerId);
    }
}
