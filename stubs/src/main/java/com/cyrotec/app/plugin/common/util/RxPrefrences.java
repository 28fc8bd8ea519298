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
}
