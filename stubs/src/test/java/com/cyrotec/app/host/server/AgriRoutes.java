package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Agri-input (pesticide, fertilizer) publish, edit, info, on/off and delete; location sub-lists; advance options. */
final class AgriRoutes {
    private AgriRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject data = Store.read("agri_i10.json").getAsJsonObject();
        JsonArray supplies = data.getAsJsonArray("supplies");
        s.route("supply_mgr/v12/supply/publish_supply_agri_res", b -> {
            String error = check(b);
            if (error != null) return status(1, error);
            long id = 9100;
            for (JsonElement e : supplies) id = Math.max(id, e.getAsJsonObject().get("supply_id").getAsLong());
            JsonObject supply = b.deepCopy();
            supply.addProperty("supply_id", id + 1);
            supply.addProperty("on_sale", 1);
            supplies.add(supply);
            JsonObject answer = status(0, null);
            answer.addProperty("supply_id", id + 1);
            answer.addProperty("success_text", "发布成功");
            return answer;
        });
        s.route("supply_mgr/v12/supply/edit_supply_agri_res", b -> {
            JsonObject supply = find(supplies, b.get("supply_id"));
            String error = supply == null ? "供应不存在" : check(b);
            if (error != null) return status(1, error);
            for (String key : b.keySet()) supply.add(key, b.get(key).deepCopy());
            supply.addProperty("on_sale", 1);
            JsonObject answer = status(0, null);
            answer.add("supply_id", supply.get("supply_id"));
            return answer;
        });
        s.route("supply_mgr/v12/supply/supply_edit_info_agri_res", b -> {
            JsonObject supply = find(supplies, b.get("supply_id"));
            return supply == null ? status(1, "供应不存在") : supply.deepCopy();
        });
        s.route("supply_mgr/v12/supply/on_off_agri_res", b -> onOff(supplies, b.get("supply_id"), b.get("op").getAsInt() == 0 ? 0 : -1));
        s.route("supply_mgr/v11/supply/open_supply", b -> onOff(supplies, b.get("supply_id"), 1));
        s.route("supply_mgr/v11/supply/close_supply", b -> onOff(supplies, b.get("supply_id"), b.get("is_twice_ok").getAsInt() == 2 ? -1 : 0));
        s.route("supply_mgr/v12/location/sublist", b -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("locations")) {
                if (e.getAsJsonObject().get("parent_id").getAsLong() == b.get("parent_id").getAsLong()) list.add(e);
            }
            JsonObject answer = status(0, null);
            answer.add("data", list);
            return answer;
        });
        s.route("supply_mgr/v12/supply/advance_option", b -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("advance_options")) {
                if (e.getAsJsonObject().getAsJsonArray("unit_ids").contains(b.get("unit_id"))) list.add(e);
            }
            JsonObject answer = status(0, null);
            answer.add("data", list);
            return answer;
        });
        s.route("supply_mgr/v12/supply/advance_check", b -> {
            for (JsonElement e : b.has("advanced") ? b.getAsJsonArray("advanced") : new JsonArray()) {
                JsonObject option = e.getAsJsonObject();
                int type = option.get("choose_type").getAsInt();
                if (type == 1 && option.getAsJsonArray("options").size() > 1) return status(1, option.get("display_name").getAsString() + "只能选一项");
                if (type == 3 && !option.get("value").getAsString().matches("\\d+(\\.\\d+)?")) return status(1, option.get("display_name").getAsString() + "须为数字");
            }
            return status(0, null);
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

    /** onSale 1 puts the supply on sale, 0 takes it off, -1 deletes it. */
    private static JsonObject onOff(JsonArray supplies, JsonElement id, int onSale) {
        JsonObject supply = find(supplies, id);
        if (supply == null) return status(1, "供应不存在");
        if (onSale < 0) supplies.remove(supply);
        else supply.addProperty("on_sale", onSale);
        return status(0, null);
    }

    private static JsonObject find(JsonArray supplies, JsonElement id) {
        for (JsonElement e : supplies) {
            if (id != null && e.getAsJsonObject().get("supply_id").getAsLong() == id.getAsLong()) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject status(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (msg != null) answer.addProperty("msg", msg);
        return answer;
    }
}
