package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Browse history, my favourites, the supply hall's search and its filter options, from stubs/data/hall.json. */
final class HallRoutes {
    static final String OPTIONS = "supply_mgr/v13/supply/get_supply_options";

    private HallRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject hall = Store.read("hall.json").getAsJsonObject();
        JsonArray supplies = hall.getAsJsonArray("supplies");
        s.route("supply_mgr/v13/supply/browsing_history", body -> {
            JsonArray result = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("ids")) {
                JsonObject item = find(supplies, id.getAsLong());
                if (item != null) result.add(item);
            }
            return answer(result);
        });
        s.route("supply_mgr/v12/supply/my_fav", body -> {
            List<Long> ids;
            synchronized (s.store.favourites) {
                ids = new ArrayList<>(s.store.favourites);
            }
            Collections.reverse(ids);
            JsonArray result = new JsonArray();
            for (Long id : ids) {
                JsonObject item = find(supplies, id);
                if (item != null) result.add(item);
            }
            return answer(page(result, body));
        });
        s.route("supply_search/g/v13/supply/search", body -> {
            String keyword = body.has("keyword") ? body.get("keyword").getAsString().trim() : "";
            JsonArray result = new JsonArray();
            for (JsonElement e : supplies) {
                JsonObject item = e.getAsJsonObject();
                if (!item.get("supply_name").getAsString().contains(keyword)) continue;
                if (!same(body, "category_id", item, "category_id") || !same(body, "product_id", item, "product_id")
                        || !same(body, "breed_id", item, "breed_id") || !place(body, "location_id", item) || !place(body, "filter_location_id", item)) continue;
                double price = item.get("price").getAsDouble();
                if (num(body, "filter_price_min") > 0 && price < num(body, "filter_price_min")) continue;
                if (num(body, "filter_price_max") > 0 && price > num(body, "filter_price_max")) continue;
                if (body.has("filter_operations") && !contains(item.getAsJsonArray("operations"), body.getAsJsonArray("filter_operations"))) continue;
                result.add(item);
            }
            JsonObject answer = answer(page(result, body));
            JsonObject options = new JsonObject();
            for (String k : new String[]{"category_id", "product_id", "breed_id", "location_id"}) options.addProperty(k, Math.max(0, (long) num(body, k)));
            answer.add("options", options);
            answer.addProperty("show_keyword", keyword);
            return answer;
        });
        s.route(OPTIONS, body -> {
            JsonObject answer = new JsonObject();
            answer.add("operations", hall.get("operations"));
            answer.add("specs", (long) num(body, "product_id") == 201 ? hall.get("specs") : new JsonArray());
            return answer;
        });
    }

    private static JsonObject answer(JsonArray result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    static JsonObject find(JsonArray supplies, long id) {
        for (JsonElement e : supplies) if (e.getAsJsonObject().get("supply_id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    private static double num(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsDouble() : -1;
    }

    private static boolean same(JsonObject body, String key, JsonObject item, String itemKey) {
        return num(body, key) <= 0 || item.get(itemKey).getAsLong() == (long) num(body, key);
    }

    private static boolean place(JsonObject body, String key, JsonObject item) {
        return same(body, key, item, "location_id") || same(body, key, item, "province_id");
    }

    private static boolean contains(JsonArray have, JsonArray wanted) {
        for (JsonElement w : wanted) if (!have.contains(w)) return false;
        return true;
    }

    private static JsonArray page(JsonArray all, JsonObject body) {
        int start = Math.max(0, (int) num(body, "start")), size = body.has("page_size") ? body.get("page_size").getAsInt() : 10;
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + size); i++) out.add(all.get(i));
        return out;
    }
}
