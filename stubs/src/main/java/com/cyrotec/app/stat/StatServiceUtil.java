package com.cyrotec.app.stat;

/** Stand-in for the host's analytics (not rebuilt): events are dropped. */
public class StatServiceUtil {
    public static void a(Object... args) {
    }

    public static void trackEvent(Object... args) {
    }

    public static void c(Object... args) {
    }
}
