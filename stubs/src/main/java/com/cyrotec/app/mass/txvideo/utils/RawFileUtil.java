package com.cyrotec.app.mass.txvideo.utils;

/** Stand-in for the video plug-in's file helper (video players are not rebuilt). */
public class RawFileUtil {
    public static String getCacheDir() {
        return System.getProperty("java.io.tmpdir");
    }
}
