package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the APM agent's activity instrumentation (not rebuilt): records nothing. */
public class NBSAppInstrumentation {
    public static void activityCreateEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
    }

    public static void activityResumeEndIns() {
    }

    public static void activityRestartBeginIns(String name) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityStartEndIns() {
    }
}
