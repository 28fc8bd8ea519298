package com.cyrotec.app.log.codelog;

import java.util.Arrays;

/** Stand-in for the host's code log: writes to standard error. */
public class Log {
    public static void e(Object... args) {
        System.err.println("log: " + Arrays.deepToString(args));
    }

    public static void log(Object... args) {
        System.err.println("log: " + Arrays.deepToString(args));
    }

    public static void verboseTagged(Object... args) {
        System.err.println("log: " + Arrays.deepToString(args));
    }
}
