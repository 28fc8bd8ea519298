package com.cyrotec.app.mass.util;

/** Stand-in for the host's advert tracking (analytics are not rebuilt). */
public interface IAdvertTrackUtil {
    void trackStop();

    default void flush() {
        trackStop();
    }

    default void flushTracks() {
        trackStop();
    }
}
