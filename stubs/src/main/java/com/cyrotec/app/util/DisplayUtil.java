package com.cyrotec.app.util;

import com.cyrotec.app.plugin.common.YmtPluginApp;

/** Stand-in for the host's display helper: screen width, and a dimension as a text size in sp. */
public class DisplayUtil {
    public static int a() {
        return YmtPluginApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static float getTextSize(int dimenId) {
        android.util.DisplayMetrics m = YmtPluginApp.getContext().getResources().getDisplayMetrics();
        return YmtPluginApp.getContext().getResources().getDimension(dimenId) / m.scaledDensity;
    }

    public static int getScreenWidth() {
        return a();
    }

    public static float pxToSp(float px) {
        return px / YmtPluginApp.getContext().getResources().getDisplayMetrics().scaledDensity;
    }
}
