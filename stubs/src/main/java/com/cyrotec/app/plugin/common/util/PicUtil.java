package com.cyrotec.app.plugin.common.util;

/** Stand-in for the host's image-URL helper: the URL asks for the given size. */
public class PicUtil {
    public static String PicUrlParse(String url, int width, int height) {
        return PicUrl4Scale(url, width, height);
    }

    public static String PicUrl4Scale(String url, int width, int height) {
        if (url == null || url.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
