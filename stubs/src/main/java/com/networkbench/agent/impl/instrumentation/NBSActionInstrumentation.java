package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the APM agent's click instrumentation (not rebuilt): records nothing. */
public class NBSActionInstrumentation {
    public static void onClickEventEnter(Object... args) {
    }

    public static void onClickEventExit() {
    }

    public static void onKeyDownAction(Object... args) {
    }
}
