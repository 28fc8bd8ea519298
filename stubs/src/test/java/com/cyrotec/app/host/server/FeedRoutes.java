package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The feed and trade-history paths: topic lists, the video viewer, the origin broadcast and a
 * supply's trade history by tab, from stubs/data/feeds.json, whose videos and topics name supplies
 * of the store.
 */
final class FeedRoutes {
    private FeedRoutes() {
    }

    static void register(SupplyServer s) {
        JsonObject data = Store.read("feeds.json").getAsJsonObject();
        JsonArray supplies = new JsonArray();
        for (JsonElement id : data.getAsJsonArray("videos")) supplies.add(s.store.supply(id.getAsLong()));
        s.route("supply_search/g/v13/supply/topic_recommend_list", b -> {
            JsonArray ids = data.getAsJsonObject("topics").getAsJsonArray(b.get("topic_tag").getAsString());
            JsonArray items = new JsonArray();
            if (ids != null) for (JsonElement id : ids) items.add(withVideo(s.store.supply(id.getAsLong()), true));
            return Store.result(Store.page(items, b.get("offset").getAsInt(), b.get("page_size").getAsInt()));
        });
        s.route("supply_search/g/v13/supply/video_detail_list", b -> {
            int at = 0;
            while (at < supplies.size() && supplies.get(at).getAsJsonObject().get("supply_id").getAsLong() != b.get("supply_id").getAsLong()) at++;
            JsonArray items = new JsonArray();
            for (JsonElement e : Store.page(supplies, at + 1 - b.get("page_no").getAsInt(), b.get("page_size").getAsInt())) items.add(withVideo(e.getAsJsonObject(), false));
            return Store.result(items);
        });
        s.route("supply_search/g/v13/supply/video_play", b -> new JsonObject());
        s.route("supply_search/g/v13/supply/quotes_broadcast", b -> {
            JsonArray feed = new JsonArray();
            for (String day : new String[]{"今天", "昨天"}) {
                for (JsonElement e : supplies) {
                    JsonObject row = withVideo(e.getAsJsonObject(), true);
                    row.addProperty("time", day);
                    row.addProperty("content", row.get("supply_address").getAsString() + day + "报价：" + row.get("supply_name").getAsString() + " " + row.get("price").getAsString() + "元/斤");
                    feed.add(row);
                }
            }
            int start = b.get("start").getAsInt(), size = b.get("page_size").getAsInt();
            JsonObject answer = Store.result(Store.page(feed, start, size));
            answer.addProperty("next", start + size < feed.size() ? 1 : 0);
            answer.addProperty("title", "产地联播");
            JsonObject guide = new JsonObject();
            JsonArray nodes = new JsonArray();
            for (JsonElement word : data.getAsJsonArray("hotwords")) {
                JsonObject node = new JsonObject();
                JsonObject desc = new JsonObject();
                desc.addProperty("title", word.getAsString());
                node.add("displayDesc", desc);
                node.addProperty("actionTarget", "ymtpage://com.cyrotec.app.mass/supply_hall?keyword=" + word.getAsString());
                nodes.add(node);
            }
            guide.add("nodes", nodes);
            JsonArray guides = new JsonArray();
            guides.add(guide);
            answer.add("search_guide", guides);
            return answer;
        });
        s.route("uc/credit/user_comment/app_order_list.json", b -> {
            JsonArray all = data.getAsJsonObject("trading").getAsJsonArray(b.get("supply_id").getAsString());
            if (all == null) all = new JsonArray();
            JsonArray[] tabs = {new JsonArray(), new JsonArray(), new JsonArray(), new JsonArray(), new JsonArray()};
            double stars = 0;
            long cost = 0;
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                int star = c.get("show_star5").getAsInt();
                stars += star;
                cost += Long.parseLong(c.get("cost").getAsString().replaceAll("\\D", ""));
                tabs[0].add(c);
                tabs[star >= 4 ? 1 : star == 3 ? 2 : 3].add(c);
                if (c.has("pic")) tabs[4].add(c);
            }
            JsonObject answer = Store.result(Store.page(tabs[b.get("category").getAsInt()], b.get("start").getAsInt(), b.get("size").getAsInt()));
            String[] counts = {"all_count", "good_count", "normal_count", "bad_count", "media_count"};
            for (int i = 0; i < 5; i++) answer.addProperty(counts[i], tabs[i].size());
            answer.addProperty("star", all.size() == 0 ? 0 : Math.round(stars * 10 / all.size()) / 10.0);
            answer.addProperty("total_cost", cost);
            return answer;
        });
    }

    /** A copy of the supply with its seller's customer_id in seller_info, its video and picture addresses (made from its id) and, if asked, its page. */
    static JsonObject withVideo(JsonObject supply, boolean withTarget) {
        JsonObject item = supply.deepCopy();
        long id = item.get("supply_id").getAsLong();
        if (item.has("seller_info")) item.getAsJsonObject("seller_info").add("customer_id", item.get("customer_id"));
        item.addProperty("video_url", "https://video.example/v" + id + ".mp4");
        item.addProperty("supply_img", "https://img.example/s" + id + ".jpg");
        item.addProperty("width", 720);
        item.addProperty("height", 960);
        JsonObject video = new JsonObject();
        video.addProperty("v_url", item.get("video_url").getAsString());
        video.addProperty("pre_url", item.get("supply_img").getAsString());
        JsonArray videos = new JsonArray();
        videos.add(video);
        item.add("video", videos);
        if (withTarget) item.addProperty("target_url", "ymtpage://supply_detail?supply_id=" + id);
        return item;
    }
}
