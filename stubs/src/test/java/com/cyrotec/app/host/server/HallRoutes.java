package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browse history, my favourites, the purchase-publish check and the supply search (the hall and the video tab): rows of the
 * store's supplies, searched by {@link SearchRoutes#matches}, each with its detail's target; the feed's video supplies carry their videos.
 */
final class HallRoutes {
    private HallRoutes() {
    }

    static void register(SupplyServer s) {
        JsonArray supplies = s.store.supplies;
        JsonArray videos = Store.read("feeds.json").getAsJsonObject().getAsJsonArray("videos");
        s.route("supply_mgr/v13/supply/browsing_history", body -> {
            JsonArray result = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("ids")) add(result, s.store, id.getAsLong());
            return Store.result(result);
        });
        // The signed-in user (publish.json's, with a verified phone) may publish a purchase.
        s.route("user/purchase/check_publish_qualification", body -> Store.status(0, null));
        s.route("supply_mgr/v12/supply/my_fav", body -> {
            List<Long> ids;
            synchronized (s.store.favourites) {
                ids = new ArrayList<>(s.store.favourites);
            }
            Collections.reverse(ids);
            JsonArray result = new JsonArray();
            for (Long id : ids) add(result, s.store, id);
            return Store.result(Store.page(result, body));
        });
        s.route("supply_search/g/v13/supply/search", body -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : supplies) {
                JsonObject supply = e.getAsJsonObject();
                if (SearchRoutes.matches(supply, body)) result.add(videos.contains(supply.get("supply_id")) ? FeedRoutes.withVideo(row(supply), true) : row(supply));
            }
            JsonObject answer = Store.result(Store.page(result, body));
            JsonObject options = new JsonObject();
            // The filters asked are echoed, as the supply search does, so the filter panel keeps them.
            for (String k : body.keySet()) if (k.startsWith("filter_")) options.add(k, body.get(k));
            for (String k : new String[]{"category_id", "product_id", "breed_id", "location_id"}) options.addProperty(k, Math.max(0, Store.num(body, k)));
            answer.add("options", options);
            answer.addProperty("show_keyword", Store.str(body, "keyword").trim());
            answer.add("search_guide", new JsonArray());
            return answer;
        });
    }

    private static void add(JsonArray result, Store store, long id) {
        JsonObject supply = store.supply(id);
        if (supply != null) result.add(row(supply));
    }

    private static JsonObject row(JsonObject supply) {
        JsonObject row = DetailRoutes.listItem(supply);
        row.add("update_time", supply.get("published_time"));
        row.addProperty("target_url", "ymtpage://supply_detail?supply_id=" + supply.get("supply_id").getAsLong());
        return row;
    }
}
