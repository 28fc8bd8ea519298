package com.cyrotec.app.mass;

import com.cyrotec.app.application.BaseYMTApp;

/** Stand-in for the host's Application: the same view of the activity on top as BaseYMTApp. */
public class YMTApp extends BaseYMTApp {
    private static final YMTApp APP = new YMTApp();

    public static YMTApp getApp() {
        return APP;
    }

    public static YMTApp Y() {
        return APP;
    }
}
