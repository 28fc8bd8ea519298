package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browse history, my favourites, the supply search (the hall and the video tab) and its filter
 * options: rows of the detail's supplies (supplies_i5.json), searched through the index in
 * hall.json, then, without place or category filters, the feed's supplies (feeds.json) by name.
 */
final class HallRoutes {
    private HallRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject hall = Store.read("hall.json").getAsJsonObject();
        JsonArray supplies = Store.array("supplies_i5.json");
        JsonArray feed = Store.read("feeds.json").getAsJsonObject().getAsJsonArray("supplies");
        s.route("supply_mgr/v13/supply/browsing_history", body -> {
            JsonArray result = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("ids")) add(result, supplies, id.getAsLong());
            return answer(result);
        });
        s.route("supply_mgr/v12/supply/my_fav", body -> {
            List<Long> ids;
            synchronized (s.store.favourites) {
                ids = new ArrayList<>(s.store.favourites);
            }
            Collections.reverse(ids);
            JsonArray result = new JsonArray();
            for (Long id : ids) add(result, supplies, id);
            return answer(page(result, body));
        });
        s.route("supply_search/g/v13/supply/search", body -> {
            String keyword = body.has("keyword") ? body.get("keyword").getAsString().trim() : "";
            JsonArray result = new JsonArray();
            boolean filtered = false;
            for (String k : new String[]{"category_id", "product_id", "breed_id", "location_id", "filter_location_id"}) filtered |= num(body, k) > 0;
            filtered |= body.has("filter_operations") && body.getAsJsonArray("filter_operations").size() > 0;
            for (JsonElement e : feed) {
                if (!filtered && e.getAsJsonObject().get("supply_name").getAsString().contains(keyword)) result.add(FeedRoutes.withVideo(e.getAsJsonObject(), true));
            }
            for (JsonElement e : hall.getAsJsonArray("index")) {
                JsonObject at = e.getAsJsonObject(), supply = DetailRoutes.find(supplies, at.get("supply_id").getAsLong());
                String text = supply.get("supply_name").getAsString() + supply.get("product_name").getAsString() + supply.get("breed_name").getAsString();
                if (!text.contains(keyword) || !same(body, "category_id", at, "category_id") || !same(body, "product_id", at, "product_id")
                        || !same(body, "breed_id", at, "breed_id") || !place(body, "location_id", at) || !place(body, "filter_location_id", at)) continue;
                if (body.has("filter_operations") && !contains(at.getAsJsonArray("operations"), body.getAsJsonArray("filter_operations"))) continue;
                add(result, supplies, at.get("supply_id").getAsLong());
            }
            JsonObject answer = answer(page(result, body));
            JsonObject options = new JsonObject();
            for (String k : new String[]{"category_id", "product_id", "breed_id", "location_id"}) options.addProperty(k, Math.max(0, num(body, k)));
            answer.add("options", options);
            answer.addProperty("show_keyword", keyword);
            answer.add("search_guide", new JsonArray());
            return answer;
        });
        s.route("supply_search/p/v12/supply/search_options", body -> {
            JsonObject answer = new JsonObject();
            answer.add("operations", hall.get("operations"));
            answer.add("specs", num(body, "category_id") == 65 ? hall.get("specs") : new JsonArray());
            JsonArray areas = new JsonArray();
            for (JsonElement e : hall.getAsJsonArray("index")) {
                JsonObject at = e.getAsJsonObject(), area = new JsonObject();
                if (!same(body, "category_id", at, "category_id") || !same(body, "product_id", at, "product_id")) continue;
                area.add("id", at.get("province_id"));
                area.add("name", at.get("province"));
                areas.add(area);
            }
            answer.add("main_producing_area", areas);
            return answer;
        });
    }

    private static void add(JsonArray result, JsonArray supplies, long id) {
        JsonObject supply = DetailRoutes.find(supplies, id);
        if (supply == null) return;
        JsonObject row = DetailRoutes.listItem(supply);
        row.add("update_time", supply.get("published_time"));
        result.add(row);
    }

    private static JsonObject answer(JsonArray result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    private static long num(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsLong() : -1;
    }

    private static boolean same(JsonObject body, String key, JsonObject at, String atKey) {
        return num(body, key) <= 0 || at.get(atKey).getAsLong() == num(body, key);
    }

    private static boolean place(JsonObject body, String key, JsonObject at) {
        return same(body, key, at, "location_id") || same(body, key, at, "province_id");
    }

    private static boolean contains(JsonArray have, JsonArray wanted) {
        for (JsonElement w : wanted) if (!have.contains(w)) return false;
        return true;
    }

    private static JsonArray page(JsonArray all, JsonObject body) {
        int start = (int) Math.max(0, num(body, "start")), size = body.has("page_size") ? body.get("page_size").getAsInt() : 10;
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + size); i++) out.add(all.get(i));
        return out;
    }
}
