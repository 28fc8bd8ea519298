package com.cyrotec.app.mass.util;

/** Stand-in for the host's phone call helper (calls are not rebuilt): records the call as a host route. */
public class CallPhoneUtil {
    public static void callPhone(android.content.Context context, String phone) {
        com.cyrotec.app.plugin.common.manager.PluginWorkHelper.jump("call " + phone);
    }
}
