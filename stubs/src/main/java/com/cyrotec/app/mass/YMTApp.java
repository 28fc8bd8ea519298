package com.cyrotec.app.mass;

import android.app.Activity;

import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.plugin.common.YmtPluginApp;

/** Stand-in for the host app's Application facade: the activity on top, the last page, the request client. */
public class YMTApp {
    private static final YMTApp app = new YMTApp();
    private final API api = new API();

    public static YMTApp getApp() {
        return app;
    }

    public static YMTApp getInstance() {
        return app;
    }

    public Activity getCurrentActivity() {
        return YmtPluginApp.getInstance().getCurrentActivity();
    }

    public String getLastPageName() {
        return "";
    }

    public API getApiFetcher() {
        return api;
    }

    public String getLastPage() {
        return getLastPageName();
    }

    public static YMTApp Y() {
        return app;
    }

    public YMTApp Z() {
        return this;
    }

    /** The host app's own preferences. */
    public android.content.SharedPreferences c() {
        return YmtPluginApp.getContext().getSharedPreferences("host_app", android.content.Context.MODE_PRIVATE);
    }

    public Activity G() {
        return getCurrentActivity();
    }

    public String getCurrentSource() {
        return "";
    }

    public String getPageSource() {
        return getCurrentSource();
    }

    public String getStatSource() {
        return getCurrentSource();
    }

    public Object getRequestTag() {
        return getCurrentActivity();
    }
}
