package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Agri-input (pesticide, fertilizer) publish, edit, info, on/off and delete, kept in the shared
 * {@link Store#supplies} (their open and close go through the shared supply routes); location
 * sub-lists; advance options.
 */
final class AgriRoutes {
    private AgriRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject data = Store.read("agri_inputs.json").getAsJsonObject();
        JsonArray supplies = s.store.supplies;
        s.route("supply_mgr/v12/supply/publish_supply_agri_res", b -> {
            String error = check(b);
            if (error != null) return Store.status(1, error);
            long id = s.store.nextId.getAndIncrement();
            JsonObject supply = b.deepCopy();
            supply.addProperty("supply_id", id);
            supply.addProperty("customer_id", Store.ME);
            supply.addProperty("updated_time", "刚刚更新");
            supply.addProperty("on_sale", 1);
            Store.stamp(supply);
            Store.describe(supply);
            supplies.add(supply);
            JsonObject answer = Store.status(0, null);
            answer.addProperty("supply_id", id);
            answer.addProperty("success_text", "发布成功");
            return answer;
        });
        s.route("supply_mgr/v12/supply/edit_supply_agri_res", b -> {
            JsonObject supply = s.store.supply(b.get("supply_id").getAsLong());
            String error = supply == null ? "供应不存在" : check(b);
            if (error != null) return Store.status(1, error);
            for (String key : b.keySet()) supply.add(key, b.get(key).deepCopy());
            supply.addProperty("on_sale", 1);
            Store.price(supply);
            supply.addProperty("updated_time", "刚刚更新");
            JsonObject answer = Store.status(0, null);
            answer.add("supply_id", supply.get("supply_id"));
            return answer;
        });
        s.route("supply_mgr/v12/supply/supply_edit_info_agri_res", b -> {
            JsonObject supply = s.store.supply(b.get("supply_id").getAsLong());
            return supply == null ? Store.status(1, "供应不存在") : supply.deepCopy();
        });
        s.route("supply_mgr/v12/supply/on_off_agri_res", b -> {
            JsonObject supply = s.store.supply(b.get("supply_id").getAsLong());
            if (supply == null) return Store.status(1, "供应不存在");
            if (b.get("op").getAsInt() == 0) supply.addProperty("on_sale", 0);
            else supplies.remove(supply);
            return Store.status(0, null);
        });
        s.route("supply_mgr/v12/location/sublist", b -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.DAO.getAsJsonArray("cities")) {
                if (e.getAsJsonObject().get("parent_id").getAsLong() == b.get("parent_id").getAsLong()) list.add(e);
            }
            JsonObject answer = Store.status(0, null);
            answer.add("data", list);
            return answer;
        });
        s.route("supply_mgr/v12/supply/advance_option", b -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("advance_options")) {
                if (e.getAsJsonObject().getAsJsonArray("unit_ids").contains(b.get("unit_id"))) list.add(e);
            }
            JsonObject answer = Store.status(0, null);
            answer.add("data", list);
            return answer;
        });
        s.route("supply_mgr/v12/supply/advance_check", b -> {
            for (JsonElement e : b.has("advanced") ? b.getAsJsonArray("advanced") : new JsonArray()) {
                JsonObject option = e.getAsJsonObject();
                int type = option.get("choose_type").getAsInt();
                if (type == 1 && option.getAsJsonArray("options").size() > 1) return Store.status(1, option.get("display_name").getAsString() + "只能选一项");
                if (type == 3 && !option.get("value").getAsString().matches("\\d+(\\.\\d+)?")) return Store.status(1, option.get("display_name").getAsString() + "须为数字");
            }
            return Store.status(0, null);
        });
    }

    /** A publish or edit needs a product and at least one price. */
    private static String check(JsonObject b) {
        if (!b.has("product_id") || b.get("product_id").getAsLong() <= 0 && b.get("breed_id").getAsLong() <= 0) return "请选择品类";
        JsonObject price = b.has("supply_price") ? b.getAsJsonObject("supply_price") : null;
        for (String key : new String[]{"price_large", "price_small", "price_single"}) {
            if (price != null && price.has(key) && !price.get(key).getAsString().isEmpty()) return null;
        }
        return "请填写价格";
    }
}
