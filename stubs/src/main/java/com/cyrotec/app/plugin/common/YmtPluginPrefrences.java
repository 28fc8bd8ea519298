package com.cyrotec.app.plugin.common;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the host's plug-in preferences base: one SharedPreferences file per plug-in. */
public class YmtPluginPrefrences {
    protected SharedPreferences sPreferences;

    public YmtPluginPrefrences() {
        sPreferences = YmtPluginApp.getContext().getSharedPreferences("plugin_supply", Context.MODE_PRIVATE);
    }

    public void save(String key, long value) {
        sPreferences.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return sPreferences.getLong(key, defaultValue);
    }

    /** The last location picked for a simple supply, kept as JSON. */
    public com.cyrotec.app.plugin.common.entity.SubLocationEntity getLocation() {
        return new com.google.gson.Gson().fromJson(sPreferences.getString("sub_location", null), com.cyrotec.app.plugin.common.entity.SubLocationEntity.class);
    }

    public void setLocation(com.cyrotec.app.plugin.common.entity.SubLocationEntity location) {
        sPreferences.edit().putString("sub_location", new com.google.gson.Gson().toJson(location)).commit();
    }
}
