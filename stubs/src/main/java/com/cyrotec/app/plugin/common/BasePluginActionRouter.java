package com.cyrotec.app.plugin.common;

import com.cyrotec.app.dynamicload.core.PluginPackage;

/** Stand-in for the host's router base: the host hands the loaded package in. */
public class BasePluginActionRouter {
    protected PluginPackage pluginPackage;

    public void onPluginLoaded(PluginPackage pluginPackage) {
        this.pluginPackage = pluginPackage;
    }
}
