package com.cyrotec.app.dynamicload;

/** Stand-in for the host's plug-in manager: no other plug-in (the video plug-in included) is loaded. */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager a() {
        return INSTANCE;
    }

    public Object a(String packageName) {
        return null;
    }
}
