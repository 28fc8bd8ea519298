package com.cyrotec.app.log.trace;

/** Stand-in for the host's trace log: writes to standard error. */
public class Trace {
    public static void d(Object... parts) {
        System.err.println("trace: " + java.util.Arrays.deepToString(parts));
    }
}
