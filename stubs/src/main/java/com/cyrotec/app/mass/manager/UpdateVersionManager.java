package com.cyrotec.app.mass.manager;

/** Stand-in for the host's app update check (not rebuilt): there is no newer version. */
public class UpdateVersionManager {
    private static final UpdateVersionManager INSTANCE = new UpdateVersionManager();

    public static UpdateVersionManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate() {
    }

    public void checkVersion() {
    }
}
