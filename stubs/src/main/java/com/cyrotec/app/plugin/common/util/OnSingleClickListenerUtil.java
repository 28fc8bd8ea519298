package com.cyrotec.app.plugin.common.util;

import android.os.SystemClock;

/**
 * Stand-in for the host's double-tap guard: true for a tap within the given time of the last one,
 * on the clock the screens run on (uptime), which starts anew with each run of the host.
 */
public class OnSingleClickListenerUtil {
    private static long lastTime = Long.MIN_VALUE;

    public static boolean isQuickDoubleClick(long within) {
        long now = SystemClock.uptimeMillis();
        boolean quick = now >= lastTime && now < lastTime + within;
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
