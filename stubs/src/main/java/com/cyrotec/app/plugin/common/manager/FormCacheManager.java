package com.cyrotec.app.plugin.common.manager;

import android.content.Context;

/** Stand-in for the host's form cache: one saved form per screen and key, kept in preferences. */
public class FormCacheManager {
    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("form_cache", Context.MODE_PRIVATE);
    }

    public static void cache(Context context, String json, String key) {
        prefs(context).edit().putString(context.getClass().getName() + key, json).commit();
    }

    public static String restore(Context context, String key) {
        return prefs(context).getString(context.getClass().getName() + key, null);
    }

    public static void remove(Context context) {
        android.content.SharedPreferences.Editor e = prefs(context).edit();
        for (String k : prefs(context).getAll().keySet()) if (k.startsWith(context.getClass().getName())) e.remove(k);
        e.commit();
    }
}
