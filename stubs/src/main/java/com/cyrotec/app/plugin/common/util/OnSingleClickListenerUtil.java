package com.cyrotec.app.plugin.common.util;

/** Stand-in for the host's double-tap guard: true for a tap within the given time of the last one. */
public class OnSingleClickListenerUtil {
    private static long lastTime;

    public static boolean isQuickDoubleClick(long within) {
        long now = System.currentTimeMillis();
        boolean quick = now - lastTime < within;
        lastTime = now;
        return quick;
    }

    public static boolean isFastClick() {
        return isQuickDoubleClick(500);
    }

    public static boolean a() {
        return isFastClick();
    }
}
