package com.cyrotec.app.tools.classmodifier;

/** Stand-in for the build tool's injected click/exception logger: logs throwables only. */
public class LocalLog {
    public static void log(Object o) {
        if (o instanceof Throwable) System.err.println("LocalLog: " + o);
    }

    public static void log(Object o, String where) {
        log(o);
    }
}
