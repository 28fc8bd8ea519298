package com.cyrotec.app.tools.classmodifier;

/** Stand-in for the build tool's injected thread monitor: records nothing. */
public class ThreadMonitor {
    public static void preRunAction(String name, String kind) {
    }
}
