/*
 * Registers handlers for the seller's own supplies that read and change the supplies array held by
 * s.store, so changes made here show up in the other route groups that read the same store.
 * my_supply.json is read once at registration, and its key_refresh entry is returned only when the
 * on-sale list has hits. Opening and closing share setState, which sets on_sale on the stored
 * object in place; for the delete codes, closing removes the entry instead.
 */
package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * My supplies by state (on_sale 1 on sale, 0 off sale, 2 rejected) from the store, putting them on
 * and off sale (closing with is_twice_ok 3 deletes, and 2 an agri-input supply), editing their price, the promotion check, the quick-refresh order and the share brief.
 */
final class MySupplyRoutes {
    private MySupplyRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject my = Store.read("my_supply.json").getAsJsonObject();
        s.route("supply_mgr/v11/supply/list_supply", b -> {
            int state = b.get("on_sale").getAsInt();
            int[] counts = new int[3];
            JsonArray hits = new JsonArray();
            for (JsonElement e : s.store.supplies) {
                JsonObject o = e.getAsJsonObject();
                if (Store.num(o, "customer_id") != Store.ME) continue;
                int st = (int) Store.num(o, "on_sale");
                counts[st == 1 ? 0 : st == 0 ? 1 : 2]++;
                if (st == state && (Store.num(b, "product_id") <= 0 || Store.num(b, "product_id") == Store.num(o, "product_id"))
                        && (Store.num(b, "breed_id") <= 0 || Store.num(b, "breed_id") == Store.num(o, "breed_id"))) hits.add(o);
            }
            JsonObject a = new JsonObject();
            a.addProperty("on_sale_1", counts[0]);
            a.addProperty("on_sale_2", counts[1]);
            a.addProperty("on_sale_3", counts[2]);
            a.add("list", Store.page(hits, b));
            if (state == 1 && !hits.isEmpty()) a.add("key_refresh", my.get("key_refresh"));
            return a;
        });
        s.route("supply_mgr/v11/supply/open_supply", b -> setState(s, b, 1));
        s.route("supply_mgr/v11/supply/close_supply", b -> Store.num(b, "is_twice_ok") == 3 || Store.num(b, "is_twice_ok") == 2 && isAgri(s.store.supply(Store.num(b, "supply_id")))
                ? (s.store.supplies.remove(s.store.supply(Store.num(b, "supply_id"))) ? new JsonObject() : Store.error("供应不存在")) : setState(s, b, 0));
        s.route("supply_mgr/v12/supply/edit_price", b -> {
            JsonObject o = s.store.supply(Store.num(b, "supply_id"));
            if (o == null) return Store.error("供应不存在");
            JsonObject p = b.getAsJsonObject("supply_price");
            String price = "", unitKey = "price_unit";
            for (String k : new String[]{"price_large", "price_small", "price_single"}) {
                if (price.isEmpty() && p.has(k) && !p.get(k).getAsString().isEmpty()) {
                    price = p.get(k).getAsString();
                    unitKey = k.equals("price_single") ? "price_unit_single" : "price_unit";
                }
            }
            if (price.isEmpty() || Double.parseDouble(price) <= 0) return Store.error("请输入合理的价格");
            long unit = Store.num(p, unitKey);
            o.add("supply_price", p);
            o.addProperty("price", Double.parseDouble(price));
            o.addProperty("price_unit", unit);
            o.addProperty("show_notice", 0);
            o.addProperty("updated_time", "刚刚更新");
            if (b.has("supply_amount") && !b.get("supply_amount").getAsString().isEmpty()) o.add("supply_amount", b.get("supply_amount"));
            JsonObject a = new JsonObject();
            a.addProperty("supply_id", Store.num(o, "supply_id"));
            a.addProperty("supply_price", price);
            a.addProperty("supply_price_unit", unit);
            return a;
        });
        s.route("supply_mgr/v12/supply/judge_click_ad", b -> {
            JsonObject o = s.store.supply(Store.num(b, "supply_id"));
            if (o == null || Store.num(o, "on_sale") != 1) return Store.error("上市货品才能推广");
            JsonObject a = new JsonObject();
            a.addProperty("target_url", "ymtpage://com.cyrotec.app.mass/promote_supply?supply_id=" + Store.num(o, "supply_id"));
            return a;
        });
        s.route("market/v1/order/create", b -> {
            JsonObject result = new JsonObject();
            result.addProperty("order_id", "T" + Store.num(b, "sku_id") + "-" + s.received.size());
            result.add("price", b.get("price"));
            JsonObject a = new JsonObject();
            a.add("result", result);
            return a;
        });
        s.route("special/supply_share_popup", b -> {
            JsonObject a = new JsonObject();
            a.add("share_id", b.get("share_id"));
            return a;
        });
    }

    /** An agri-input supply (pesticide, fertilizer): its forms close with 2 to delete, where the single-page form closes with 2 and deletes with 3. */
    private static boolean isAgri(JsonObject supply) {
        return supply != null && supply.has("agriculture_resource");
    }

    private static JsonObject setState(SupplyServer s, JsonObject b, int state) {
        JsonObject o = s.store.supply(Store.num(b, "supply_id"));
        if (o == null) return Store.error("供应不存在");
        o.addProperty("on_sale", state);
        o.addProperty("updated_time", "刚刚更新");
        return new JsonObject();
    }
}
