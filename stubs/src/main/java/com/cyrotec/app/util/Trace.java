package com.cyrotec.app.util;

/** Stand-in for the host's trace log: writes to standard error. */
public class Trace {
    public static void d(Object... parts) {
        StringBuilder b = new StringBuilder("trace:");
        for (Object p : parts) b.append(' ').append(p);
        System.err.println(b);
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void logError(String tag, String message) {
        log(tag, message);
    }

    public static void c(String tag, String message) {
        d(tag, message);
    }

    public static void error(String tag, String message) {
        d(tag, message);
    }
}
