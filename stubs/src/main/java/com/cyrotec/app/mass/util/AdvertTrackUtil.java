// Stand-in for the host's advert tracking (analytics: not rebuilt).
package com.cyrotec.app.mass.util;

public class AdvertTrackUtil {
    private static final AdvertTrackUtil INSTANCE = new AdvertTrackUtil();

    public static AdvertTrackUtil getInstance() {
        return INSTANCE;
    }

    public void flush() {
    }

    public void onStop() {
    }
}
