package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Free samples: the sample hall's page, the search by tab, keyword or activity, a sample's detail and its order check. */
final class SampleRoutes {
    private SampleRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject data = Store.read("samples_i5.json").getAsJsonObject();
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
