package com.cyrotec.app.plugin.common.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the host's navigation facade. Routes into this plug-in's own screens open them;
 * routes into the host's own pages (not rebuilt) are recorded in {@link #routes} and printed.
 */
public class PluginWorkHelper {
    public static final List<String> routes = Collections.synchronizedList(new ArrayList<>());

    private static void host(String route) {
        routes.add(route);
        System.out.println("host route: " + route);
    }

    public static void jump(String url) {
        host(url);
    }

    public static void goMineSupplyDetail(String supplyId) {
        host("goMineSupplyDetail " + supplyId);
    }

    public static void jumpForResult(String url, int requestCode) {
        host(url + " (requestCode " + requestCode + ")");
    }

    public static void goIM(long customerId, String name, String type, String source) {
        host("goIM " + customerId + " " + name + " " + type + " " + source);
    }

    public static void goBigPic(String[] urls, int position, String url, String title) {
        host("goBigPic " + position + " " + url + " " + title);
    }

    public static void goVideoPlayerActivity(Object context, String videoUrl, String type, String preUrl, String title) {
        host("goVideoPlayerActivity " + videoUrl + " " + preUrl);
    }
}
