package com.sensorsdata.analytics.android.sdk;

/** Stand-in for the analytics SDK's auto-track helper (analytics is not rebuilt): drops events. */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(Object... args) {
    }
}
