package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A supply's detail, its recommendations and evaluation, and the favourites kept in memory. */
final class DetailRoutes {
    private DetailRoutes() {
    }

    static void register(SupplyServer s) {
        JsonArray supplies = s.store.supplies;
        s.route("supply_info/vg1/detail_supply", body -> {
            JsonObject supply = s.store.supply(body.get("supply_id").getAsLong());
            if (supply == null) return Store.error("供应不存在");
            JsonObject out = supply.deepCopy();
            out.addProperty("favorited", s.store.favourites.contains(supply.get("supply_id").getAsLong()));
            return out;
        });
        s.route("jy/v12/supply/recommend", body -> {
            JsonArray result = new JsonArray();
            long id = body.get("supply_id").getAsLong();
            for (JsonElement e : supplies) if (e.getAsJsonObject().get("supply_id").getAsLong() != id && e.getAsJsonObject().get("on_sale").getAsInt() == 1) result.add(listItem(e.getAsJsonObject()));
            JsonObject out = new JsonObject();
            out.addProperty("title", "看了又看");
            out.add("result", result);
            return out;
        });
        s.route("uc/credit/user_comment/app_order_good.json", body -> {
            JsonObject supply = s.store.supply(body.get("supply_id").getAsLong());
            JsonObject out = new JsonObject();
            if (supply != null && supply.has("evaluation")) out.add("evaluation", supply.get("evaluation"));
            return out;
        });
        s.route("jy/v13/supply/get_coupon", body -> {
            JsonObject coupon = coupon(supplies, body.get("coupon_id").getAsLong());
            if (coupon == null) return Store.error("优惠券不存在");
            s.store.coupons.add(coupon.get("coupon_id").getAsLong());
            return new JsonObject();
        });
        s.route("jy/v13/supply/judge_customer_coupon", body -> {
            JsonObject coupon = coupon(supplies, body.get("coupon_id").getAsLong());
            if (coupon == null || !s.store.coupons.contains(coupon.get("coupon_id").getAsLong())) return Store.error("未领取该优惠券");
            return coupon.deepCopy();
        });
        s.route("user/collect/add_supply", body -> {
            s.store.favourites.add(body.get("supply_id").getAsLong());
            return new JsonObject();
        });
        s.route("user/collect/remove_supply", body -> {
            s.store.favourites.remove(body.get("supply_id").getAsLong());
            return new JsonObject();
        });
    }

    /** The coupon_info of the supply that offers the coupon, or null. */
    static JsonObject coupon(JsonArray supplies, long id) {
        for (JsonElement e : supplies) {
            JsonObject c = e.getAsJsonObject().getAsJsonObject("coupon_info");
            if (c != null && c.get("coupon_id").getAsLong() == id) return c;
        }
        return null;
    }

    /** A supply as a list row: name, price, picture, place and seller. */
    static JsonObject listItem(JsonObject supply) {
        JsonObject row = new JsonObject();
        JsonObject price = supply.getAsJsonObject("supply_price");
        row.add("supply_id", supply.get("supply_id"));
        row.add("supply_name", supply.has("supply_name") ? supply.get("supply_name") : supply.get("product_name"));
        String p = price == null ? supply.get("price").getAsString() : price.get("price_large").getAsString();
        if (p.isEmpty()) p = price.get("price_small").getAsString();
        row.addProperty("price", p.isEmpty() ? price.get("price_single").getAsString() : p);
        row.add("price_unit", price == null ? supply.get("price_unit") : price.get("price_unit"));
        JsonArray imgs = supply.has("product_img") ? supply.getAsJsonArray("product_img") : new JsonArray();
        row.addProperty("supply_img", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        row.add("supply_address", supply.get("supply_address"));
        JsonObject seller = new JsonObject();
        if (supply.has("seller_info")) seller.add("seller_name", supply.getAsJsonObject("seller_info").get("seller_name"));
        seller.add("customer_id", supply.get("customer_id"));
        row.add("seller_info", seller);
        return row;
    }
}
