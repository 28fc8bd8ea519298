package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the host's plug-in Application base: holds the one instance the host sets and
 * follows the activity on top.
 */
public class YmtPluginApp extends Application {
    private static YmtPluginApp instance;
    private Activity currentActivity;


    public static YmtPluginApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { currentActivity = a; }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { currentActivity = a; }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { if (currentActivity == a) currentActivity = null; }
        });
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Context getCurrentContext() {
        return currentActivity != null ? currentActivity : this;
    }

    public Activity G() {
        return getCurrentActivity();
    }

    private final java.util.Map<String, String> storage = new java.util.HashMap<>();

    /** The host's in-memory key/value storage for plug-ins. */
    public java.util.Map<String, String> getStorage() {
        return storage;
    }

    public static YmtPluginApp a() {
        return getInstance();
    }

    /** Events the plug-in tells the host about, recorded. */
    public final java.util.List<String> events = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    public void notifyEvent(String event, java.util.HashMap<String, Object> params) {
        events.add(event);
    }
}
