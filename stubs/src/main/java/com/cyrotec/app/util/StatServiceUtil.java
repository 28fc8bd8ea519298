package com.cyrotec.app.util;

/** Stand-in for the host's analytics (not rebuilt): events are dropped. */
public class StatServiceUtil {
    public static void trackEvent(Object... args) {
    }

    public static void reportEvent(Object... args) {
    }

    public static void reportSimpleEvent(Object... args) {
    }

    public static void a(Object... args) {
    }

    public static void b(Object... args) {
    }

    public static void c(Object... args) {
    }

    public static void track(Object... args) {
    }

    public static void trackEventWithIds(Object... args) {
    }

    public static void trackKeyValue(Object... args) {
    }

    public static void trackSimpleEvent(Object... args) {
    }

    public static void trackEventWithSource(Object... args) {
    }

    public static void trackLabelEvent(Object... args) {
    }

    public static void trackEvents(Object... args) {
    }

    public static void trackAction(Object... args) {
    }
}
