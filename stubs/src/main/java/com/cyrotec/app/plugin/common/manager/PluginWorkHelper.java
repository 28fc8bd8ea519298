package com.cyrotec.app.plugin.common.manager;

import android.content.Intent;

import com.cyrotec.app.plugin.common.util.StringUtil;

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
        if (openPage(url)) return;
        host(url);
    }

    public static void goMineSupplyDetail(String supplyId) {
        host("goMineSupplyDetail " + supplyId);
    }

    /** The host's product chooser is this plug-in's screen: it answers the page that asked, with its request code. */
    public static void jumpForResult(String url, int requestCode) {
        if (url != null && url.startsWith("chat_choose_product?")) open("ChatChooseProductListActivity", new Intent().putExtra("from", StringUtil.makeParameters(url).get("from")), requestCode);
        else host(url + " (requestCode " + requestCode + ")");
    }

    public static void goIM(long customerId, String name, String type, String source) {
        host("goIM " + customerId + " " + name + " " + type + " " + source);
    }

    public static void goVideoPlayerActivity(Object context, String videoUrl, String type, String preUrl, String title) {
        host("goVideoPlayerActivity " + videoUrl + " " + preUrl);
    }

    private static void open(String screen, android.content.Intent extras) {
        open(screen, extras, -1);
    }

    private static void open(String screen, android.content.Intent extras, int requestCode) {
        android.app.Activity top = com.cyrotec.app.plugin.common.YmtPluginApp.getInstance().getCurrentActivity();
        android.content.Context from = top != null ? top : com.cyrotec.app.plugin.common.YmtPluginApp.getContext();
        extras.setClassName(from, "com.cyrotec.app.mass.supply.activity." + screen);
        if (top == null) extras.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        if (top != null) top.startActivityForResult(extras, requestCode);
        else from.startActivity(extras);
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

    public static void jump(String url, String source) {
        jump(url);
    }

    public static void goBrowseHistory(int tab) {
        open("BrowseHistoryActivity", new android.content.Intent().putExtra("tab_id", tab + ""));
    }

    public static void goMyFavorSupply() {
        open("MyFavorSupplyListActivity", new android.content.Intent());
    }

    public static void goSupplyHall(String keyword, String statJson) {
        open("SupplyListWithCategoryViewActivityV5", new android.content.Intent().putExtra("keyword", keyword).putExtra("showfilter", true));
    }

    public static void goSearchForSupply() {
        host("goSearchForSupply");
    }

    public static void goMain(String tab) {
        host("goMain " + tab);
    }

    public static void go2PublishSupply() {
        openOwn("PublishSupplyActivity", "go2PublishSupply");
    }

    public static void goWeex(String page) {
        host("goWeex " + page);
    }

    public static void goWeexForResult(String page) {
        host("goWeexForResult " + page);
    }

    /** What the host's category selector answers next: a product and its breed. */
    public static android.content.Intent categoryAnswer = new android.content.Intent().putExtra("product_id", "301").putExtra("breed_id", "3011");
    /** What the host's location picker answers next: a city. */
    public static android.content.Intent locationAnswer = location(22, "山东 烟台");

    public static android.content.Intent location(int cityId, String fullName) {
        com.cyrotec.app.mass.apiEntity.LocationEntity e = new com.cyrotec.app.mass.apiEntity.LocationEntity();
        e.city_id = cityId;
        e.display_name = fullName;
        return new android.content.Intent().putExtra("result_extra_location", e).putExtra("result_extra_location_fullname", fullName);
    }

    /** The host's picker pages answer the screen on top through its onActivityResult. */
    private static void answer(String route, int requestCode, int resultCode, android.content.Intent data) {
        host(route);
        android.app.Activity top = com.cyrotec.app.plugin.common.YmtPluginApp.getInstance().getCurrentActivity();
        if (top == null) return;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            try {
                java.lang.reflect.Method m = android.app.Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, android.content.Intent.class);
                m.setAccessible(true);
                m.invoke(top, requestCode, resultCode, new android.content.Intent(data));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static void go2CommonCategorySelectForResult(String source, int requestCode) {
        answer("go2CommonCategorySelect " + source, requestCode, android.app.Activity.RESULT_OK, categoryAnswer);
    }

    public static void goSelectLocation(boolean a, boolean b, boolean c, boolean d, int requestCode) {
        answer("goSelectLocation", requestCode, 1, locationAnswer);
    }

    /** The host's sale-date picker keeps the given dates, or starts at today's period. */
    public static void go2SelectSaleDate(String source, String onSaleDate, String offSaleDate, int requestCode) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int day = c.get(java.util.Calendar.DATE);
        String today = String.format("%d-%02d%d", c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, day == 31 ? 3 : (day - 1) / 10 + 1);
        answer("go2SelectSaleDate " + source, requestCode, android.app.Activity.RESULT_OK, new android.content.Intent()
                .putExtra("onSaleDate", onSaleDate == null || onSaleDate.isEmpty() ? today : onSaleDate).putExtra("offSaleDate", offSaleDate == null ? "" : offSaleDate));
    }

    public static void jumpWebPage(String url) {
        host(url);
    }

    /** The host's sale-area picker answers with the location picker's next answer and its id. */
    public static void goChooseLocation(boolean withMarket, int requestCode) {
        com.cyrotec.app.mass.apiEntity.LocationEntity e = locationAnswer.getParcelableExtra("result_extra_location");
        answer("goChooseLocation", requestCode, 1, new android.content.Intent(locationAnswer).putExtra("result_extra_location_id", e.getLocationId()));
    }

    public static void startMediaPick(com.cyrotec.app.plugin.common.view.UpLoadMediaView.Builder builder) {
        host("startMediaPick " + builder.source);
    }

    /** Opens the plug-in's screen with string extras when it is in the build, else records the route. */
    private static void openOwn(String screen, String route, String... extras) {
        try {
            Class.forName("com.cyrotec.app.mass.supply.activity." + screen);
        } catch (ClassNotFoundException e) {
            host(route);
            return;
        }
        Intent intent = new Intent();
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        open(screen, intent);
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

    public static void goChatOrderStep2ForResult(String supplyId, String img, String name, String properties, String priceFen, String priceUnit, String buyerId, int requestCode) {
        host("goChatOrderStep2 " + String.join(",", supplyId, img, name, properties, priceFen, priceUnit, buyerId) + " " + requestCode);
    }

    public static void goIM(long customerId, String name, String source) {
        host("goIM " + customerId + " " + name + " " + source);
    }

    public static void showUserReceivedComment(long customerId) {
        host("showUserReceivedComment " + customerId);
    }

    public static void showUserAuthInfo(long customerId) {
        host("showUserAuthInfo " + customerId);
    }

    /** The host's phone book (followed sellers), kept in memory. */
    public static final java.util.Set<Long> phoneBook = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    public static rx.Subscription checkInPhoneBook(long customerId, com.cyrotec.app.mass.pluginConnector.SimpleEventCallback<Boolean> callback) {
        return answer(callback, phoneBook.contains(customerId));
    }

    public static rx.Subscription addInPhoneBook(long customerId, String name, com.cyrotec.app.mass.pluginConnector.SimpleEventCallback<Boolean> callback, String source) {
        host("addInPhoneBook " + customerId + " " + name);
        phoneBook.add(customerId);
        return answer(callback, true);
    }

    public static rx.Subscription removeInPhoneBook(long customerId, com.cyrotec.app.mass.pluginConnector.SimpleEventCallback<Boolean> callback, String source) {
        host("removeInPhoneBook " + customerId);
        phoneBook.remove(customerId);
        return answer(callback, true);
    }

    private static rx.Subscription answer(com.cyrotec.app.mass.pluginConnector.SimpleEventCallback<Boolean> callback, boolean value) {
        return rx.Observable.just(value).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(callback::onEvent);
    }

    /** The host's pages (ymtpage://com.cyrotec.app.mass/NAME?key=value) that are this plug-in's screens. */
    private static final java.util.Map<String, String> PAGES = java.util.Map.of("supply_property", "ProductPropertyV2Activity", "public_plant_info", "PublishPlantInfoActivity",
            "supply_hall", "SupplyListWithCategoryViewActivityV5", "my_samples", "MySamplesActivity");

    /** Opens the plug-in's screen for a URL to a supply's detail (…supply_detail…supply_id=N), the simple publish page or one of PAGES. */
    private static boolean openPage(String url) {
        java.util.HashMap<String, String> query = StringUtil.makeParameters(url);
        if (url != null && url.contains("supply_detail") && query.getOrDefault("supply_id", "").matches("\\d+")) {
            showSupplyDetail(Long.parseLong(query.get("supply_id")), false, -1, false);
            return true;
        }
        if (url != null && url.matches("publish_supply_simple(\\?.*)?")) {
            open("PublishSupplySimpleActivity", new Intent().putExtra("param_title", query.get("param_title")));
            return true;
        }
        String prefix = "ymtpage://com.cyrotec.app.mass/";
        if (url == null || !url.startsWith(prefix)) return false;
        int q = url.indexOf('?');
        String screen = PAGES.get(url.substring(prefix.length(), q < 0 ? url.length() : q));
        if (screen == null) return false;
        android.content.Intent extras = new android.content.Intent();
        int eq = url.indexOf('=', q);
        if (q >= 0 && eq > q) extras.putExtra(url.substring(q + 1, eq), url.substring(eq + 1));
        open(screen, extras);
        return true;
    }
}
