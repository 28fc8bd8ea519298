package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the APM agent's trace handle (not rebuilt). */
public class NBSTraceUnit {
}
