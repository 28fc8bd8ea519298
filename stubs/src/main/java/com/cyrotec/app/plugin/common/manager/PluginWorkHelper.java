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

    public static void goVideoPlayerActivity(Object context, String videoUrl, String type, String preUrl, String title) {
        host("goVideoPlayerActivity " + videoUrl + " " + preUrl);
    }

    private static void open(String screen, android.content.Intent extras) {
        android.app.Activity top = com.cyrotec.app.plugin.common.YmtPluginApp.getInstance().getCurrentActivity();
        android.content.Context from = top != null ? top : com.cyrotec.app.plugin.common.YmtPluginApp.getContext();
        extras.setClassName(from, "com.cyrotec.app.mass.supply.activity." + screen);
        if (top == null) extras.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(extras);
    }

    public static void showSupplyDetail(long supplyId, boolean isMine, int posInList, boolean isFromMyFavor) {
        open("SupplyDetailActivity", new android.content.Intent().putExtra("supplyId", supplyId + "").putExtra("isMine", isMine)
                .putExtra("posInList", posInList + "").putExtra("isFromMyFavor", isFromMyFavor));
    }

    public static void showSupplyDetailWithTag(long supplyId, boolean isMine, int posInList, boolean isFromMyFavor, String sourceTag, java.util.Map<String, String> stag) {
        showSupplyDetail(supplyId, isMine, posInList, isFromMyFavor);
    }

    /** A target URL with a supply_id opens the detail; any other goes to the host. */
    public static void showSupplyDetailWithTargetUrl(boolean isMine, int posInList, boolean isFromMyFavor, String sourceTag, String targetUrl) {
        String id = targetUrl == null ? null : android.net.Uri.parse(targetUrl).getQueryParameter("supply_id");
        if (id != null && id.matches("\\d+")) showSupplyDetail(Long.parseLong(id), isMine, posInList, isFromMyFavor);
        else jump(targetUrl);
    }

    public static void goIM(String friendId, String name, String avatar, String source, String supplyId) {
        host("goIM " + friendId + " " + name + " " + source + " " + supplyId);
    }

    public static void go2BuyerStartOrder(String... params) {
        host("go2BuyerStartOrder " + String.join(",", params));
    }

    public static void go2BuyerStartOrder(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10,
                                          String p11, String p12, String p13, String p14, String p15, long couponId, com.cyrotec.app.plugin.common.entity.MarketingInfo info) {
        host("go2BuyerStartOrder " + String.join(",", p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15) + " coupon=" + couponId);
    }

    public static void createPurchaseIntention(String... params) {
        host("createPurchaseIntention " + String.join(",", params));
    }

    public static void goBigPic(String[] pics, int index, String supplyId, String source) {
        host("goBigPic " + index + " " + (pics.length > index ? pics[index] : ""));
    }

    public static void goTradeLevel(int level) {
        host("goTradeLevel " + level);
    }

    public static void showUserCard(long customerId) {
        host("showUserCard " + customerId);
    }

    public static void openSupplyShoppingCartActivity(int source) {
        jump("ymtpage://com.cyrotec.app.mass/weex?page_name=shopping_cart&source=" + source);
    }

    public static void goBrowseHistory(int tab) {
        jump("ymtpage://com.cyrotec.app.mass/browse_history?tab_id=" + tab);
    }

    public static void jump(String url, String source) {
        jump(url);
    }
}
