package com.cyrotec.app.plugin.common.manager;

import android.content.Intent;

import com.cyrotec.app.plugin.common.YmtPluginApp;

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

    /** Opens the plug-in's screen with string extras when it is in the build, else records the route. */
    private static void openOwn(String screen, String route, String... extras) {
        Intent intent;
        try {
            intent = new Intent(YmtPluginApp.getContext(), Class.forName("com.cyrotec.app.mass.supply.activity." + screen));
        } catch (ClassNotFoundException e) {
            host(route);
            return;
        }
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        YmtPluginApp.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void goPublish(String screen, String route, long supplyId, int onSale, int position) {
        openOwn(screen, route + " " + supplyId + " " + onSale + " " + position,
                "SUPPLY_ID", String.valueOf(supplyId), "ON_SALE", String.valueOf(onSale), "POSITION", String.valueOf(position));
    }

    public static void goMySupplyList() {
        openOwn("MySupplyListV5Activity", "goMySupplyList");
    }

    public static void goPublishSupply(long supplyId, int onSale, int position) {
        goPublish("PublishSupplyActivity", "goPublishSupply", supplyId, onSale, position);
    }

    public static void goPublishPesticides(long supplyId, int onSale, int position) {
        goPublish("PublishPesticidesActivity", "goPublishPesticides", supplyId, onSale, position);
    }

    public static void goPublishFertilizer(long supplyId, int onSale, int position) {
        goPublish("PublishFertilizerActivity", "goPublishFertilizer", supplyId, onSale, position);
    }

    public static void goPublishPurchase() {
        host("goPublishPurchase");
    }

    public static void goRealAuth() {
        host("goRealAuth");
    }

    public static void goWriteUserInfo(boolean fromPublish) {
        host("goWriteUserInfo " + fromPublish);
    }
}
