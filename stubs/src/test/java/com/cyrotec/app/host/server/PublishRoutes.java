/*
 * Registers publishing handlers that write to the supplies array the other route groups read, plus
 * a deep copy of the signed-in user that the user-info routes read and update. publish_supply
 * copies the request, takes the next id from the store's counter, stamps it and runs describe,
 * which fills in the names, address, picture URLs, seller and price that lists and search match
 * on. edit_supply merges the request keys over the stored object and runs describe again. Because
 * describe reads the user copy at call time, a nickname set through appbatchset appears as
 * seller_name only on supplies published or edited after that call. supply_edit_info works on deep
 * copies and splits video_img media into pictures and videos by file_type.
 */
package com.cyrotec.app.host.server;

import com.cyrotec.app.plugin.common.fragment.PublishImageFragment;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Publishing: product specs and units, the SKU limit, publish / edit / open / close / delete, the
 * draft, the title check, the seller's identity and name, and planting info. What is published is
 * kept in {@link Store#supplies} (on_sale 1 on sale, 0 off sale); a deleted supply is removed.
 */
final class PublishRoutes {
    private PublishRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject data = Store.read("publish.json").getAsJsonObject();
        JsonObject user = Store.USER.deepCopy();
        JsonArray supplies = s.store.supplies;
        s.route("cp/v1/product/get-spec", b -> {
            JsonObject spec = data.getAsJsonObject("specs").getAsJsonObject(b.get("product_id").getAsString());
            return spec != null ? spec : Store.status(1, "该货品暂无规格");
        });
        s.route("supply_mgr/v12/supply/check_sku_limit", b -> {
            JsonObject limit = data.getAsJsonObject("sku_limit");
            long productId = b.get("product_id").getAsLong(), count = 0;
            for (JsonElement e : supplies) {
                JsonObject x = e.getAsJsonObject();
                if (x.get("customer_id").getAsLong() == Store.ME && x.get("product_id").getAsLong() == productId && x.get("on_sale").getAsInt() == 1) count++;
            }
            if (count < limit.get("max_per_product").getAsInt()) return Store.status(0, null);
            JsonObject out = limit.deepCopy();
            out.addProperty("status", 1);
            out.addProperty("msg", limit.get("resultMessage").getAsString());
            return out;
        });
        s.route("supply_mgr/v12/supply/publish_supply", b -> {
            long id = s.store.nextId.getAndIncrement();
            JsonObject supply = b.deepCopy();
            supply.addProperty("supply_id", id);
            supply.addProperty("on_sale", 1);
            supply.addProperty("customer_id", Store.ME);
            Store.stamp(supply);
            supplies.add(describe(supply, user));
            JsonObject out = Store.status(0, "发布成功");
            JsonArray ids = new JsonArray();
            ids.add(id);
            out.add("supply_id", ids);
            out.add("products", ids);
            return out;
        });
        s.route("supply_mgr/v12/supply/edit_supply", b -> {
            JsonObject supply = s.store.supply(b.get("supply_id").getAsLong());
            if (supply == null) return Store.status(1, "供应不存在");
            for (Map.Entry<String, JsonElement> e : b.entrySet()) supply.add(e.getKey(), e.getValue());
            describe(supply, user);
            return Store.status(0, "保存成功");
        });
        s.route("supply_mgr/v12/supply/supply_edit_info", b -> {
            JsonObject supply = s.store.supply(b.get("supply_id").getAsLong());
            if (supply == null) return Store.status(1, "供应不存在");
            JsonObject out = supply.deepCopy(), entity = supply.deepCopy();
            JsonArray media = supply.has("video_img") && supply.get("video_img").isJsonArray() ? supply.getAsJsonArray("video_img") : new JsonArray();
            JsonArray pics = media.size() > 0 ? pictures(media) : supply.getAsJsonArray("product_img"), videos = new JsonArray();
            for (JsonElement e : media) if (Store.num(e.getAsJsonObject(), "file_type") == 1) videos.add(e);
            out.add("pics", pics);
            out.add("videos", videos);
            JsonArray options = new JsonArray();
            if (supply.has("logistic_options")) for (JsonElement id : supply.getAsJsonArray("logistic_options")) options.add(new Gson().toJsonTree(SupplyPurchaseManager.getInstance().getLogisticsOption(id.getAsInt())));
            entity.add("logistic_options", options);
            out.add("entity", entity);
            return out;
        });
        s.route("supply_mgr/v11/supply/delete_supply", b -> supplies.remove(s.store.supply(b.get("supply_id").getAsLong())) ? Store.status(0, "已删除") : Store.error("供应不存在"));
        s.route("supply_mgr/v12/supply/supply_draft", b -> Store.status(0, null));
        s.route("supply_mgr/v12/supply/judge_customize_title", b -> {
            JsonObject out = Store.status(1, null);
            out.addProperty("need_customize", 1);
            return out;
        });
        s.route("uc/ucenter/userinfo/appbatchget.json", b -> {
            JsonObject out = Store.status(0, null);
            out.add("data", user);
            return out;
        });
        s.route("uc/ucenter/userinfo/appbatchset.json", b -> {
            if (b.has("nickname")) user.add("nickname", b.get("nickname"));
            if (b.has("user_tags")) user.add("identify", b.getAsJsonArray("user_tags").get(0));
            if (b.has("location_id")) user.add("location_id", b.get("location_id"));
            JsonObject out = Store.status(0, null);
            out.add("data", user);
            return out;
        });
        s.route("jy/v12/supply/publish_plant", b -> {
            JsonArray plant = b.has("plant") ? b.getAsJsonArray("plant") : new JsonArray();
            s.store.plants.addAll(plant);
            return Store.status(plant.size() > 0 ? 0 : 1, plant.size() > 0 ? "发布成功" : "请添加种养信息");
        });
    }

    /** Adds what lists and the detail show: names from the product and city data, picture addresses (else the pictures among video_img), the seller, the first price. */
    private static JsonObject describe(JsonObject supply, JsonObject user) {
        String product = Store.name("products", supply.get("product_id").getAsLong());
        String breed = supply.has("breed_id") ? Store.name("products", supply.get("breed_id").getAsLong()) : "";
        supply.addProperty("product_name", product);
        supply.addProperty("breed_name", breed);
        supply.addProperty("supply_name", Store.supplyName(breed, product)
                + (supply.has("customize_title") && !supply.get("customize_title").getAsString().isEmpty() ? " " + supply.get("customize_title").getAsString() : ""));
        String address = Store.address(Store.num(supply, "location_id"));
        supply.addProperty("supply_address", address.isEmpty() ? "全国" : address);
        JsonArray imgs = new JsonArray();
        if (supply.has("product_img") && supply.get("product_img").isJsonArray()) for (JsonElement e : supply.getAsJsonArray("product_img")) {
            imgs.add(e.isJsonObject() ? PublishImageFragment.picUrl + e.getAsJsonObject().get("filename").getAsString() : e.getAsString());
        }
        if (imgs.size() == 0 && supply.has("video_img") && supply.get("video_img").isJsonArray()) imgs = pictures(supply.getAsJsonArray("video_img"));
        supply.add("product_img", imgs);
        JsonObject seller = new JsonObject();
        seller.add("seller_customer_id", user.get("customer_id"));
        seller.add("seller_name", user.get("nickname"));
        supply.add("seller_info", seller);
        Store.price(supply);
        supply.addProperty("updated_time", "刚刚更新");
        return supply;
    }

    /** The addresses of the pictures (not videos) among a supply's media (video_img). */
    private static JsonArray pictures(JsonArray media) {
        JsonArray pics = new JsonArray();
        for (JsonElement e : media) {
            JsonObject m = e.getAsJsonObject();
            if (Store.num(m, "file_type") != 1) pics.add(m.has("pre_url") ? m.get("pre_url") : m.get("p_url"));
        }
        return pics;
    }
}
