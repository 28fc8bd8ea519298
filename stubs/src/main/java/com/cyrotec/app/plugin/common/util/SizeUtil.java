package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.plugin.common.YmtPluginApp;

/** Stand-in for the host's size helper: a dimension resource in pixels. */
public class SizeUtil {
    public static int px(int dimenId) {
        return YmtPluginApp.getContext().getResources().getDimensionPixelSize(dimenId);
    }
}
