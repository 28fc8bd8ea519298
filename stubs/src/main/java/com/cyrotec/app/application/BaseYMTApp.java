package com.cyrotec.app.application;

import android.app.Activity;

import com.cyrotec.app.plugin.common.YmtPluginApp;

/** Stand-in for the host's Application base: the activity on top, as the plug-in app follows it. */
public class BaseYMTApp {
    private static final BaseYMTApp APP = new BaseYMTApp();

    public static BaseYMTApp getApp() {
        return APP;
    }

    public Activity getCurrentActivity() {
        return YmtPluginApp.getInstance().getCurrentActivity();
    }

    public Activity G() {
        return getCurrentActivity();
    }

    public String getCurrentSource() {
        return "";
    }

    public String getCurrentPageName() {
        Activity activity = getCurrentActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
