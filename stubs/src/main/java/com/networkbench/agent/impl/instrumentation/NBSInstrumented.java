// Stand-in for the APM agent's marker annotation; it marks classes only.
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
