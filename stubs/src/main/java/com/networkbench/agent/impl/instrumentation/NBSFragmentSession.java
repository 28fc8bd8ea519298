package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the APM agent's fragment instrumentation (not rebuilt): records nothing. */
public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateEnd(Object... args) {
    }

    public static void fragmentOnCreateViewBegin(Object... args) {
    }

    public static void fragmentOnCreateViewEnd(Object... args) {
    }

    public static void fragmentSessionResumeBegin(Object... args) {
    }

    public static void fragmentSessionResumeEnd(Object... args) {
    }

    public static void fragmentStartEnd(Object... args) {
    }

    public void fragmentSessionPause(Object... args) {
    }

    public void fragmentSessionStarted(Object... args) {
    }
}
