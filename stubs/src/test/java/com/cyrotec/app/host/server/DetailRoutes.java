package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A supply's detail, its recommendations and evaluation, and the favourites kept in memory. */
final class DetailRoutes {
    static final Set<Long> favourites = ConcurrentHashMap.newKeySet();

    private DetailRoutes() {
    }

    static void register(SupplyServer s) {
        JsonArray supplies = Store.array("supplies_i5.json");
        favourites.clear();
        s.route("supply_info/vg1/detail_supply", body -> {
            JsonObject supply = find(supplies, body.get("supply_id").getAsLong());
            if (supply == null) supply = s.store.supply(body.get("supply_id").getAsLong());
            if (supply == null) return error("供应不存在");
            JsonObject out = supply.deepCopy();
            out.addProperty("favorited", favourites.contains(supply.get("supply_id").getAsLong()));
            return out;
        });
        s.route("jy/v12/supply/recommend", body -> {
            JsonArray result = new JsonArray();
            long id = body.get("supply_id").getAsLong();
            for (JsonElement e : supplies) if (e.getAsJsonObject().get("supply_id").getAsLong() != id) result.add(listItem(e.getAsJsonObject()));
            JsonObject out = new JsonObject();
            out.addProperty("title", "看了又看");
            out.add("result", result);
            return out;
        });
        s.route("uc/credit/user_comment/app_order_good.json", body -> {
            JsonObject supply = find(supplies, body.get("supply_id").getAsLong());
            JsonObject out = new JsonObject();
            if (supply != null && supply.has("evaluation")) out.add("evaluation", supply.get("evaluation"));
            return out;
        });
        s.route("user/collect/add_supply", body -> {
            favourites.add(body.get("supply_id").getAsLong());
            return new JsonObject();
        });
        s.route("user/collect/remove_supply", body -> {
            favourites.remove(body.get("supply_id").getAsLong());
            return new JsonObject();
        });
    }

    static JsonObject find(JsonArray items, long id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get("supply_id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** A supply as a list row: name, price, picture, place and seller. */
    static JsonObject listItem(JsonObject supply) {
        JsonObject row = new JsonObject();
        JsonObject price = supply.getAsJsonObject("supply_price");
        row.add("supply_id", supply.get("supply_id"));
        row.add("supply_name", supply.get("supply_name"));
        String p = price.get("price_large").getAsString();
        row.addProperty("price", p.isEmpty() ? price.get("price_single").getAsString() : p);
        row.add("price_unit", price.get("price_unit"));
        JsonArray imgs = supply.getAsJsonArray("product_img");
        row.addProperty("supply_img", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        row.add("supply_address", supply.get("supply_address"));
        JsonObject seller = new JsonObject();
        seller.add("seller_name", supply.getAsJsonObject("seller_info").get("seller_name"));
        seller.add("customer_id", supply.getAsJsonObject("seller_info").get("seller_customer_id"));
        row.add("seller_info", seller);
        return row;
    }

    static JsonObject error(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        out.addProperty("msg", msg);
        return out;
    }
}
