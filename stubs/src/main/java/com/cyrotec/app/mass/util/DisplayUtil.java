package com.cyrotec.app.mass.util;

import android.content.Context;

import com.cyrotec.app.plugin.common.YmtPluginApp;

/** Stand-in for the host's display helper: the screen size in pixels. */
public class DisplayUtil {
    public static int getScreenWidth() {
        return getScreenWidth(YmtPluginApp.getContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
