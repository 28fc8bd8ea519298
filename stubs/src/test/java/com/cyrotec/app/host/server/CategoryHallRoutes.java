package com.cyrotec.app.host.server;

import com.cyrotec.app.plugin.common.util.StringUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A top-level category's hall (its navigation and blocks on the first page, then its supplies, paged) and a seller's shop (its supplies on sale; its card from shops.json, else from the seller's info), from the store. */
final class CategoryHallRoutes {
    private CategoryHallRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject halls = Store.read("category_halls.json").getAsJsonObject();
        JsonArray supplies = s.store.supplies;
        s.route("supply_search/g/v13/supply/category_hall", body -> {
            String category = body.get("category_id").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonElement e : supplies) {
                JsonObject supply = e.getAsJsonObject();
                if (supply.get("on_sale").getAsInt() == 1 && String.valueOf(Store.up(Store.num(supply, "product_id"), 1)).equals(category)) rows.add(DetailRoutes.listItem(supply));
            }
            int start = body.get("start").getAsInt();
            JsonObject out = start == 0 && halls.has(category) ? halls.getAsJsonObject(category).deepCopy() : new JsonObject();
            out.add("result", Store.page(rows, start, body.get("page_size").getAsInt()));
            return out;
        });
        JsonObject shops = Store.read("shops.json").getAsJsonObject();
        s.route("jy/v12/supply/shop_info", body -> {
            JsonObject shop = shops.getAsJsonObject(body.get("customer_id").getAsString());
            JsonObject seller = Store.num(body, "customer_id") == Store.ME ? Store.USER : null;
            JsonArray all = new JsonArray();
            for (JsonElement e : supplies) {
                JsonObject supply = e.getAsJsonObject();
                if (!supply.get("customer_id").getAsString().equals(body.get("customer_id").getAsString())) continue;
                if (supply.has("seller_info")) seller = supply.getAsJsonObject("seller_info");
                if (supply.get("on_sale").getAsInt() != 1) continue;
                JsonObject row = DetailRoutes.listItem(supply);
                row.addProperty("price_desc", String.format("%.2f", supply.get("price").getAsDouble()) + StringUtil.getPriceUnit(supply.get("price_unit").getAsInt()));
                row.add("update_time", supply.get("published_time"));
                row.addProperty("image_type", supply.getAsJsonArray("product_img").size() > 0 ? 2 : 1);
                all.add(row);
            }
            if (shop == null && seller == null) return Store.error("店铺不存在");
            if (shop == null) shop = shop(seller);
            JsonObject out = new JsonObject();
            out.add("customer_info", shop.get("customer_info"));
            out.add("assessment_num", shop.get("assessment_num"));
            out.addProperty("supply_num", all.size());
            out.add("supplies", Store.page(all, body.get("start").getAsInt(), body.get("page_size").getAsInt()));
            return out;
        });
    }

    /** The shop of a seller not in shops.json, from the seller's info on a supply (or the signed-in user's): name and place, no score yet. */
    static JsonObject shop(JsonObject seller) {
        JsonObject info = new JsonObject();
        info.addProperty("avatar", "");
        info.addProperty("customer_name", seller.has("seller_name") ? Store.str(seller, "seller_name") : Store.str(seller, "nickname"));
        info.addProperty("location", seller.has("seller_location") ? Store.str(seller, "seller_location") : Store.str(seller, "location_full_name"));
        info.addProperty("show_star5", 0);
        info.addProperty("show_score5", "");
        info.addProperty("user_tags", "");
        info.addProperty("user_type", seller.has("user_type") ? Store.num(seller, "user_type") : Store.num(seller, "seller_identity_id"));
        JsonObject shop = new JsonObject();
        shop.add("customer_info", info);
        shop.addProperty("assessment_num", 0);
        return shop;
    }
}
