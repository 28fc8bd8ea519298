package com.cyrotec.app.log.util;

import java.util.Arrays;

/** Stand-in for the host's log helper: writes to standard error. */
public class LogUtil {
    public static void a(Object... args) {
        System.err.println("log: " + Arrays.deepToString(args));
    }

    public static void e(Object... args) {
        System.err.println("log: " + Arrays.deepToString(args));
    }

    public static void m(Object... args) {
        System.err.println("log: " + Arrays.deepToString(args));
    }

    public static void d(Object... args) {
        System.err.println("log: " + Arrays.deepToString(args));
    }
}
