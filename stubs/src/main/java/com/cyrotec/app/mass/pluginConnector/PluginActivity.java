package com.cyrotec.app.mass.pluginConnector;

import android.content.Intent;

import com.cyrotec.app.plugin.common.YmtPluginActivity;

/** Stand-in for the host's plug-in activity helper: the intent that opens a plug-in screen. */
public class PluginActivity {
    public static Intent newIntent(Class<?> cls) {
        return YmtPluginActivity.newIntent(cls);
    }
}
