package com.cyrotec.app.mass.pluginConnector;

/** Stand-in for the host's one-value callback. */
public interface SimpleEventCallback<T> {
    void onEvent(T value);
}
