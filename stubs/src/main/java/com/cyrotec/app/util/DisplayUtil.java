// Stand-in for the host's display helper (util package): screen width and px to sp.
package com.cyrotec.app.util;

import com.cyrotec.app.plugin.common.YmtPluginApp;

public class DisplayUtil {
    public static int getScreenWidth() {
        return YmtPluginApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static float pxToSp(float px) {
        return px / YmtPluginApp.getContext().getResources().getDisplayMetrics().scaledDensity;
    }
}
