package com.cyrotec.app.plugin.common.util;

/** Stand-in for the host's picture URL helper: asks for the picture at the given size. */
public class PicUtil {
    public static String PicUrlParse(String url, int width, int height) {
        if (url == null || url.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    public static String PicUrl4Scale(String url, int width, int height) {
        return PicUrlParse(url, width, height);
    }
}
