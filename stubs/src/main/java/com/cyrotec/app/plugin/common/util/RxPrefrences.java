package com.cyrotec.app.plugin.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import rx.Observable;

/** Stand-in for the host's Rx preferences: the app's default preferences file, read as Observables. */
public class RxPrefrences {
    private final SharedPreferences preferences;

    private RxPrefrences(Context context) {
        preferences = context.getSharedPreferences("ymt_app", Context.MODE_PRIVATE);
    }

    public static RxPrefrences create(Context context) {
        return new RxPrefrences(context);
    }

    public SharedPreferences sharedPreferences() {
        return preferences;
    }

    public Observable<String> getString(String key) {
        return Observable.fromCallable(() -> preferences.getString(key, ""));
    }

    public Observable<String> getString(String key, String defaultValue) {
        return Observable.fromCallable(() -> preferences.getString(key, defaultValue));
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private RxPrefrences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** A named preferences file. */
    public static RxPrefrences create(String name) {
        return new RxPrefrences(com.cyrotec.app.plugin.common.YmtPluginApp.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public Observable<Integer> getInt(String key, int defaultValue) {
        return Observable.fromCallable(() -> preferences.getInt(key, defaultValue));
    }

    public Observable<Long> getLong(String key, long defaultValue) {
        return Observable.fromCallable(() -> preferences.getLong(key, defaultValue));
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
