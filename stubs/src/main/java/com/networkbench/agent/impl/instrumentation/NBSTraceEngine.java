package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the APM agent's tracer (not rebuilt): records nothing. */
public class NBSTraceEngine {
    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
