package com.cyrotec.app.mass.manager;

import android.app.Activity;

import com.baidu.location.BDLocation;

/** Stand-in for the host's one-shot locator (the location SDK is not rebuilt): it finds no fix and answers null. */
public class LocationProvider {
    public interface OnLocationListener {
        void onLocation(BDLocation location);
    }

    public void requestLocation(Activity activity, OnLocationListener listener) {
        activity.runOnUiThread(() -> listener.onLocation(null));
    }

    public void stop() {
    }
}
