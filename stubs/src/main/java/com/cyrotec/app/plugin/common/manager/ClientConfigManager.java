package com.cyrotec.app.plugin.common.manager;

/** Stand-in for the host's client configuration: any non-empty trade type may be stored. */
public class ClientConfigManager {
    public static boolean needUpdateType(String id) {
        return id != null && !id.isEmpty();
    }
}
