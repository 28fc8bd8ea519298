package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Publishing: product specs and units, the SKU limit, publish / edit / open / close / delete, the
 * draft, the title check, the seller's identity and name, and planting info. What is published is
 * kept in {@link Store#supplies} (on_sale 1 on sale, 0 off sale); a deleted supply is removed.
 */
final class PublishRoutes {
    private static final AtomicLong NEXT_ID = new AtomicLong(90001);

    private PublishRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject data = Store.read("publish.json").getAsJsonObject();
        JsonObject user = data.getAsJsonObject("user");
        JsonArray supplies = s.store.supplies;
        long me = user.get("customer_id").getAsLong();
        s.route("cp/v1/product/get-spec", b -> {
            JsonObject spec = data.getAsJsonObject("specs").getAsJsonObject(b.get("product_id").getAsString());
            return spec != null ? spec : msg(1, "该货品暂无规格");
        });
        s.route("supply_mgr/v12/supply/check_sku_limit", b -> {
            JsonObject limit = data.getAsJsonObject("sku_limit");
            long productId = b.get("product_id").getAsLong(), count = 0;
            for (JsonElement e : supplies) {
                JsonObject x = e.getAsJsonObject();
                if (x.get("customer_id").getAsLong() == me && x.get("product_id").getAsLong() == productId && x.get("on_sale").getAsInt() == 1) count++;
            }
            JsonObject out = limit.deepCopy();
            out.addProperty("status", count < limit.get("max_per_product").getAsInt() ? 1 : 0);
            out.addProperty("msg", limit.get("resultMessage").getAsString());
            return out;
        });
        Map<String, SupplyServer.Route> publish = Map.of(
                "supply_mgr/v12/supply/publish_supply", b -> {
                    long id = NEXT_ID.getAndIncrement();
                    JsonObject supply = b.deepCopy();
                    supply.addProperty("supply_id", id);
                    supply.addProperty("on_sale", 1);
                    supply.addProperty("customer_id", me);
                    supplies.add(supply);
                    JsonObject out = msg(0, "发布成功");
                    out.addProperty("supply_id", id);
                    return out;
                },
                "supply_mgr/v12/supply/edit_supply", b -> {
                    JsonObject supply = s.store.supply(b.get("supply_id").getAsLong());
                    if (supply == null) return msg(1, "供应不存在");
                    for (Map.Entry<String, JsonElement> e : b.entrySet()) supply.add(e.getKey(), e.getValue());
                    return msg(0, "保存成功");
                });
        publish.forEach(s::route);
        s.route("supply_mgr/v12/supply/supply_edit_info", b -> {
            JsonObject supply = s.store.supply(b.get("supply_id").getAsLong());
            return supply != null ? supply : msg(1, "供应不存在");
        });
        s.route("supply_mgr/v11/supply/delete_supply", b -> msg(supplies.remove(s.store.supply(b.get("supply_id").getAsLong())) ? 0 : 1, "已删除"));
        s.route("supply_mgr/v12/supply/supply_draft", b -> {
            s.store.draft = b;
            return msg(0, null);
        });
        s.route("supply_mgr/v12/supply/judge_customize_title", b -> {
            JsonObject out = msg(1, null);
            out.addProperty("need_customize", 1);
            return out;
        });
        s.route("uc/ucenter/userinfo/appbatchget.json", b -> {
            JsonObject out = msg(0, null);
            out.add("data", user);
            return out;
        });
        s.route("uc/ucenter/userinfo/appbatchset.json", b -> {
            if (b.has("nickname")) user.add("nickname", b.get("nickname"));
            if (b.has("user_tags")) user.add("identify", b.getAsJsonArray("user_tags").get(0));
            if (b.has("location_id")) user.add("location_id", b.get("location_id"));
            JsonObject out = msg(0, null);
            out.add("data", user);
            return out;
        });
        s.route("jy/v12/supply/publish_plant", b -> {
            JsonArray plant = b.has("plant") ? b.getAsJsonArray("plant") : new JsonArray();
            s.store.plants.addAll(plant);
            return msg(plant.size() > 0 ? 0 : 1, plant.size() > 0 ? "发布成功" : "请添加种养信息");
        });
    }

    private static JsonObject msg(int status, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        if (msg != null) out.addProperty("msg", msg);
        return out;
    }
}
