package com.cyrotec.app.mass.manager;

import android.content.Context;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/** Stand-in for the host's page router: a jump goes through PluginWorkHelper. */
public class NativePageJumpManager {
    public static void jump(Context context, String url, Object extra) {
        PluginWorkHelper.jump(url);
    }

    public static void a(Context context, String url, Object extra) {
        jump(context, url, extra);
    }

    public static void openWebPage(Context context, String url, String title) {
        PluginWorkHelper.jump(url);
    }
}
