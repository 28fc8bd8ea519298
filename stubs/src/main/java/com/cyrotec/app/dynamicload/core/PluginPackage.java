package com.cyrotec.app.dynamicload.core;

import android.app.Application;

/** Stand-in for the host loader's record of a loaded plug-in: its name and Application. */
public class PluginPackage {
    private final String name;
    private final Application application;

    public PluginPackage(String name, Application application) {
        this.name = name;
        this.application = application;
    }

    public String getName() {
        return name;
    }

    public Application getApplication() {
        return application;
    }
}
