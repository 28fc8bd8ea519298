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

    public static void goWeex(String page) {
        host("goWeex " + page);
    }

    public static void goWeexForResult(String page) {
        host("goWeexForResult " + page);
    }

    public static void jumpForResult(String url, int requestCode) {
        host("jumpForResult " + url + " " + requestCode);
    }

    public static void goChooseLocation(boolean withMarket, int requestCode) {
        host("goChooseLocation " + requestCode);
    }

    public static void goSelectLocation(boolean a, boolean b, boolean c, boolean d, int requestCode) {
        host("goSelectLocation " + requestCode);
    }
}
