package com.cyrotec.app.plugin.common.manager;

import org.json.JSONObject;

/** Stand-in for the host's remote client configuration: none is fetched here, so every section is absent. */
public class UniversalConfigManager {
    private static final UniversalConfigManager INSTANCE = new UniversalConfigManager();

    public static UniversalConfigManager getInstance() {
        return INSTANCE;
    }

    public JSONObject getYmtConfigJsonObj(String name) {
        return null;
    }
}
