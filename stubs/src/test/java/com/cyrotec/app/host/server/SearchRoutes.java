/*
 * Answers search requests from the shared supply store and from search.json, which is read once
 * into DATA when the class loads. supplies keeps the on-sale supplies that pass matches and
 * deep-copies them so the answer shares no objects with the store. It sorts by price only when
 * orderby is price, then pages the result and echoes the asked options with product and place
 * names added. matches treats a filter as set only when its value is above zero, and it walks the
 * product and city trees through Store.within, so a category or province matches everything
 * beneath it. Prices are compared in cents: a price of 3.5 becomes 350, which passes a
 * filter_price_min of 300. options finds each supply's province by climbing its city to the top of
 * the tree, and adds each province only once. longs turns a missing array into an empty list.
 */
package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The search paths: the store's supplies on sale by keyword and filters (category, product, place,
 * price range, specs, tags, update time), brands and nearby shops, the search options, category
 * sub-lists (the product tree) and the cart count; brands, shops, options and cart from
 * stubs/data/search.json; the supply answers echo the asked options and carry the search guide.
 */
final class SearchRoutes {
    static final JsonObject DATA = Store.read("search.json").getAsJsonObject();

    private SearchRoutes() {
    }

    static void register(SupplyServer s) {
        s.route("supply_search/g/v14/supply/search", b -> supplies(s.store, b));
        s.route("supply_search/g/v15/supply/search", b -> supplies(s.store, b));
        s.route("supply_search/g/v14/supply/search_brand", b -> rows(b, "brands", "brand", "brand_name", "products"));
        s.route("supply_search/g/v14/supply/search_shop", b -> rows(b, "shops", "nearby", "shop_name", "shop_range"));
        s.route("supply_search/p/v12/supply/search_options", b -> options(s.store, b));
        s.route("category/v12/sublist", b -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : select(Store.DAO.getAsJsonArray("products"), p -> Store.num(p, "upid") == Store.num(b, "parent_id"))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("is_leaf", Store.num(p, "level") == 4 ? 1 : 0);
                result.add(p);
            }
            JsonObject out = new JsonObject();
            out.add("result", result);
            return out;
        });
        s.route("orderv3_read/cart/count", b -> {
            int n = DATA.getAsJsonArray("cart").size();
            JsonObject count = new JsonObject();
            count.addProperty("text", String.valueOf(n));
            count.addProperty("total_count", n);
            JsonObject out = new JsonObject();
            out.add("result", count);
            out.add("data", count);
            return out;
        });
    }

    static JsonObject supplies(Store store, JsonObject body) {
        JsonObject o = body.has("options") && body.get("options").isJsonObject() ? body.getAsJsonObject("options") : new JsonObject();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : store.supplies) {
            if (matches(e.getAsJsonObject(), o)) hits.add(e.getAsJsonObject().deepCopy());
        }
        if ("price".equals(Store.str(body, "orderby"))) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(x -> x.get("price").getAsDouble());
            hits.sort("desc".equals(Store.str(body, "direction")) ? byPrice.reversed() : byPrice);
        }
        JsonArray sorted = new JsonArray();
        hits.forEach(sorted::add);
        JsonObject out = Store.result(Store.page(sorted, body));
        JsonObject options = o.deepCopy();
        options.addProperty("product_name", Store.name("products", Math.max(Math.max(Store.num(o, "breed_id"), Store.num(o, "product_id")), Math.max(Store.num(o, "category_id_lv2"), Store.num(o, "category_id")))));
        options.addProperty("location_name", Store.name("cities", Store.num(o, "location_id")));
        out.add("options", options);
        out.addProperty("show_keyword", Store.str(o, "keyword"));
        JsonObject asked = o.deepCopy();
        asked.remove("original_options");
        out.addProperty("original_options", asked.toString());
        out.add("search_guide", DATA.getAsJsonArray("guide"));
        JsonArray tabs = new JsonArray();
        tabs.add("supply");
        tabs.add("brand");
        tabs.add("shop");
        out.add("tabs", tabs);
        out.addProperty("selected", "supply");
        return out;
    }

    /** Whether a supply is on sale and passes the keyword's words and every filter that is set (> 0 or non-empty). */
    static boolean matches(JsonObject s, JsonObject o) {
        if (Store.num(s, "on_sale") != 1) return false;
        String text = Store.str(s, "supply_name") + Store.str(s, "product_name") + Store.str(s, "breed_name") + Store.str(s, "supply_address");
        for (String word : Store.str(o, "keyword").trim().split("\\s+")) {
            if (!text.contains(word)) return false;
        }
        for (String id : new String[]{"category_id", "category_id_lv2", "product_id", "breed_id"}) {
            if (Store.num(o, id) > 0 && !Store.within("products", Math.max(Store.num(s, "breed_id"), Store.num(s, "product_id")), Store.num(o, id))) return false;
        }
        for (String id : new String[]{"location_id", "filter_location_id"}) {
            if (Store.num(o, id) > 0 && !Store.within("cities", Store.num(s, "location_id"), Store.num(o, id))) return false;
        }
        double cents = s.has("price") ? s.get("price").getAsDouble() * 100 : 0;
        if (Store.num(o, "filter_price_min") > 0 && cents < Store.num(o, "filter_price_min")) return false;
        if (Store.num(o, "filter_price_max") > 0 && cents > Store.num(o, "filter_price_max")) return false;
        if (Store.num(o, "filter_update") > 0 && Store.num(s, "days_ago") > Store.num(o, "filter_update")) return false;
        List<Long> ops = longs(s.getAsJsonArray("operations"));
        List<Long> any = longs(o.getAsJsonArray("filter_operations"));
        if (!any.isEmpty() && any.stream().noneMatch(ops::contains)) return false;
        if (!ops.containsAll(longs(o.getAsJsonArray("filter_operations_and")))) return false;
        if (o.has("filter_specs") && o.get("filter_specs").isJsonArray()) {
            for (JsonElement spec : o.getAsJsonArray("filter_specs")) {
                List<Long> wanted = longs(spec.getAsJsonObject().getAsJsonArray("options"));
                List<Long> has = longs(s.has("specs") ? s.getAsJsonObject("specs").getAsJsonArray(spec.getAsJsonObject().get("spec_id").getAsString()) : null);
                if (!wanted.isEmpty() && wanted.stream().noneMatch(has::contains)) return false;
            }
        }
        return true;
    }

    /** Brands or shops whose name or range holds every word of the keyword, as rows of the given style. */
    static JsonObject rows(JsonObject body, String list, String style, String nameField, String rangeField) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            String text = Store.str(row, nameField) + " " + Store.str(row, rangeField);
            boolean all = true;
            for (String word : Store.str(body, "keyword").trim().split("\\s+")) all &= text.contains(word);
            if (!all) continue;
            row.addProperty("style", style);
            hits.add(row);
        }
        JsonObject out = Store.result(Store.page(hits, body));
        JsonObject options = new JsonObject();
        options.addProperty("keyword", Store.str(body, "keyword"));
        out.add("options", options);
        out.addProperty("show_keyword", Store.str(body, "keyword"));
        return out;
    }

    /** The filters' choices: operations, the specs of the asked product (or category), query tags, and the provinces that supply it. */
    static JsonObject options(Store store, JsonObject body) {
        long product = Math.max(Math.max(Store.up(Store.num(body, "breed_id"), 3), Store.num(body, "product_id")), Store.num(body, "category_id"));
        JsonObject out = new JsonObject();
        out.add("operations", DATA.getAsJsonArray("operations"));
        out.add("specs", select(DATA.getAsJsonArray("specs"), sp -> product <= 0 || Store.within("products", Store.num(sp, "product_id"), product)));
        out.add("query", DATA.getAsJsonArray("query"));
        out.add("shop_level", DATA.getAsJsonArray("shop_level"));
        JsonArray areas = new JsonArray();
        for (JsonElement e : store.supplies) {
            JsonObject s = e.getAsJsonObject();
            long province = Store.num(s, "location_id");
            while (Store.num(Store.row("cities", province), "parent_id") > 0) province = Store.num(Store.row("cities", province), "parent_id");
            if (Store.num(s, "on_sale") != 1 || product > 0 && !Store.within("products", Math.max(Store.num(s, "breed_id"), Store.num(s, "product_id")), product)) continue;
            JsonObject area = new JsonObject();
            area.addProperty("id", province);
            area.addProperty("name", Store.name("cities", province));
            if (province > 0 && !areas.contains(area)) areas.add(area);
        }
        out.add("main_producing_area", areas);
        return out;
    }

    static JsonArray select(JsonArray in, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    static List<Long> longs(JsonArray a) {
        List<Long> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsLong());
        return out;
    }
}
