package com.cyrotec.app.plugin.common.util;

import android.view.View;

/** Stand-in for the host's double-tap guard: a second tap on the same view within 500 ms is dropped. */
public class XClickUtil {
    private static long lastTime;
    private static int lastKey;

    public static boolean isFastDoubleClick(int owner, View view) {
        long now = System.currentTimeMillis();
        int key = owner * 31 + (view == null ? 0 : view.getId());
        boolean fast = key == lastKey && now - lastTime < 500;
        lastKey = key;
        lastTime = now;
        return fast;
    }
}
