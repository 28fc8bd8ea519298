/*
 * Keeps one samples array, loaded from samples.json at registration and appended to by
 * publish_sample, which the search, check, list, detail and order-check routes read. Samples link
 * to supplies only through supply_id, looked up in the shared store on each request. row builds a
 * hall card from the supply's list item, list_sample keeps only samples whose supply belongs to
 * the signed-in user, and detail_sample starts from a copy of the supply and overlays the sample's
 * fields. New sample ids count up from 2001 plus the list size at publishing.
 */
package com.cyrotec.app.host.server;

import com.cyrotec.app.plugin.common.util.StringUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Free samples, one list (samples.json, then the ones published, kept in memory): the sample
 * hall's page, the search by tab, keyword or activity, a sample's detail and its order check, and
 * my samples: the check that a supply has none yet, publishing one and listing those of my supplies.
 */
final class SampleRoutes {
    private SampleRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject data = Store.read("samples.json").getAsJsonObject();
        JsonArray samples = data.getAsJsonArray("samples");
        s.route("jy/v12/supply/sample_page", body -> data.getAsJsonObject("page").deepCopy());
        s.route("jy/v12/supply/search_sample", body -> {
            String keyword = body.has("keyword") ? body.get("keyword").getAsString() : "";
            long activity = body.has("activity_id") ? body.get("activity_id").getAsLong() : -1;
            JsonArray found = new JsonArray();
            for (JsonElement e : samples) {
                JsonObject sample = e.getAsJsonObject();
                if (activity > 0 && sample.get("activity_id").getAsLong() != activity) continue;
                if (!keyword.isEmpty() && !keyword.equals("推荐") && !(sample.get("product").getAsString() + sample.get("supply_name").getAsString()).contains(keyword)) continue;
                found.add(row(s.store, sample));
            }
            JsonObject out = new JsonObject();
            int start = body.get("start").getAsInt();
            out.add("result", Store.page(found, start, body.get("page_size").getAsInt()));
            if (activity > 0 && start == 0) out.add("top_tip", data.getAsJsonObject("page").get("top_tip"));
            return out;
        });
        s.route("jy/v12/supply/check_sample", body -> {
            for (JsonElement e : samples) if (e.getAsJsonObject().get("supply_id").equals(body.get("supply_id"))) return Store.error("该货品已提供样品");
            return new JsonObject();
        });
        s.route("jy/v12/supply/get_sample_amt", body -> new JsonObject());
        s.route("jy/v12/supply/publish_sample", body -> {
            JsonObject supply = s.store.supply(body.get("supply_id").getAsLong());
            JsonObject sample = new JsonObject();
            sample.addProperty("sample_id", 2001 + samples.size());
            sample.add("supply_id", body.get("supply_id"));
            sample.addProperty("supply_name", supply == null ? "货品" + body.get("supply_id").getAsLong() : supply.get("supply_name").getAsString());
            sample.addProperty("product", supply == null ? "" : supply.get("product_name").getAsString());
            sample.addProperty("activity_id", 0);
            sample.add("stock", body.get("stock"));
            sample.addProperty("sample_weight", body.get("weight").getAsLong() + StringUtil.getUnit(body.get("weight_unit").getAsInt()));
            sample.add("sample_weight_unit", body.get("weight_unit"));
            sample.add("sample_days", body.get("sample_days"));
            sample.addProperty("status", 0);
            sample.addProperty("status_str", "审核中");
            samples.add(sample);
            return new JsonObject();
        });
        s.route("jy/v12/supply/list_sample", body -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : samples) {
                JsonObject sample = e.getAsJsonObject(), supply = s.store.supply(sample.get("supply_id").getAsLong());
                if (supply == null || Store.num(supply, "customer_id") != Store.ME) continue;
                JsonObject row = sample.deepCopy();
                row.addProperty("desc", "共" + sample.get("stock").getAsLong() + "份，每份" + sample.get("sample_weight").getAsString()
                        + (sample.has("sample_days") ? "，供样" + sample.get("sample_days").getAsInt() + "天" : ""));
                mine.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", mine);
            return answer;
        });
        s.route("jy/v12/supply/detail_sample", body -> {
            JsonObject sample = find(samples, body.get("sample_id").getAsLong());
            if (sample == null) return Store.error("样品不存在");
            JsonObject out = s.store.supply(sample.get("supply_id").getAsLong()).deepCopy();
            for (String key : new String[]{"supply_name", "stock", "sample_weight", "sample_weight_unit"}) out.add(key, sample.get(key));
            return out;
        });
        s.route("jy/v12/supply/judge_sample_order", body -> {
            JsonObject sample = find(samples, body.get("sample_id").getAsLong());
            return sample == null || sample.get("stock").getAsInt() <= 0 ? Store.error("样品已领完") : new JsonObject();
        });
    }

    static JsonObject find(JsonArray samples, long id) {
        for (JsonElement e : samples) if (e.getAsJsonObject().get("sample_id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** A sample as a card of the hall: its supply's row with the sample's name and stock. */
    static JsonObject row(Store store, JsonObject sample) {
        JsonObject row = DetailRoutes.listItem(store.supply(sample.get("supply_id").getAsLong()));
        int stock = sample.get("stock").getAsInt();
        row.add("sample_id", sample.get("sample_id"));
        row.add("supply_name", sample.get("supply_name"));
        row.addProperty("has_sample", stock > 0);
        row.addProperty("stock_status", stock > 0 ? "剩余" + stock + "份" : "已领完");
        return row;
    }
}
