package com.cyrotec.app.plugin.common;

import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;

/** Stand-in for the host's plug-in request base: names the plug-in and its version. */
public abstract class YmtPluginRequest<T extends IAPIResponse> extends YmtRequest<T> {
    public abstract String getPluginName();

    public abstract int getPluginVersion();
}
