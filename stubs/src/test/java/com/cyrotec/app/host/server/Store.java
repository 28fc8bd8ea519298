package com.cyrotec.app.host.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/** The server stand-in's data: read from stubs/data, then kept in memory as the plug-in changes it. */
public class Store {
    /** The next id of a published supply. */
    public final AtomicLong nextId = new AtomicLong(90001);

    /** Ids of the supplies favoured (detail's favourite button), oldest first. */
    public final Set<Long> favourites = Collections.synchronizedSet(new LinkedHashSet<>());

    /** Ids of the coupons the signed-in user has taken (detail's coupon dialog). */
    public final Set<Long> coupons = Collections.synchronizedSet(new LinkedHashSet<>());

    static JsonElement read(String name) {
        Path path = Paths.get(System.getProperty("user.dir"), "stubs", "data", name);
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonArray array(String name) {
        return read(name).getAsJsonArray();
    }

    /** The signed-in user (publish.json's, of the type the host's sign-in answers: a seller unless a buyer is signed in) and its customer id. */
    static final JsonObject USER = read("publish.json").getAsJsonObject().getAsJsonObject("user");
    static final long ME = USER.get("customer_id").getAsLong();

    /** The one product tree (level 1 categories to level 4 breeds, by upid) and city tree (by parent_id), stubs/data/dao.json, as the host's DAOs read it. */
    static final JsonObject DAO = read("dao.json").getAsJsonObject();

    /**
     * The supplies, each id once: other sellers' (other_sellers_supplies.json, on sale), mine (supplies.json)
     * and my agri inputs (agri_inputs.json), with what lists, searches and the detail read filled in
     * from the product and city trees; changed in memory as the plug-in publishes, edits, opens
     * and closes them.
     */
    public final JsonArray supplies = array("other_sellers_supplies.json");

    {
        supplies.addAll(array("supplies.json"));
        supplies.addAll(read("agri_inputs.json").getAsJsonObject().getAsJsonArray("supplies"));
        for (JsonElement e : supplies) describe(e.getAsJsonObject());
        USER.addProperty("user_type", com.cyrotec.app.mass.manager.UserInfoManager.getInstance().getUserType());
    }

    static void describe(JsonObject o) {
        JsonObject seller = o.has("seller_info") ? o.getAsJsonObject("seller_info") : null;
        if (!o.has("customer_id") && seller != null) o.add("customer_id", seller.get("seller_customer_id"));
        if (!o.has("on_sale")) o.addProperty("on_sale", 1);
        long product = num(o, "product_id"), breed = num(o, "breed_id");
        o.addProperty("category_id", up(product, 1));
        o.addProperty("category_id_lv2", up(product, 2));
        if (!o.has("product_name")) o.addProperty("product_name", name("products", product));
        if (!o.has("breed_name")) o.addProperty("breed_name", name("products", breed));
        if (!o.has("supply_name")) o.addProperty("supply_name", supplyName(o.get("breed_name").getAsString(), o.get("product_name").getAsString()));
        if (!o.has("supply_address")) o.addProperty("supply_address", address(num(o, "location_id")));
        JsonObject price = o.has("supply_price") ? o.getAsJsonObject("supply_price") : null;
        if (price != null && !o.has("price")) price(o);
        if (!o.has("price_unit")) o.addProperty("price_unit", 7);
        if (price == null && o.has("price")) {
            price = new JsonObject();
            price.addProperty("price_large", String.format("%.2f", o.get("price").getAsDouble()));
            price.addProperty("price_large_amount", "1");
            price.add("price_unit", o.get("price_unit"));
            price.addProperty("price_single", "");
            price.addProperty("price_unit_single", -1);
            o.add("supply_price", price);
        }
        if (!o.has("product_img")) o.add("product_img", new JsonArray());
        if (!o.has("published_time")) o.addProperty("published_time", "2024-10-01");
    }

    /** A supply's name: the breed and its product ("红富士苹果"), the breed alone when its name ends with the product's ("酥梨"). */
    static String supplyName(String breed, String product) {
        return breed.endsWith(product) ? breed : breed + product;
    }

    /** Stamps a new supply with the time of publishing: published_time (date) and on_sale_time (seconds). */
    static void stamp(JsonObject supply) {
        supply.addProperty("published_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        supply.addProperty("on_sale_time", System.currentTimeMillis() / 1000);
    }

    /** The city's full name, province first ("" for none). */
    static String address(long city) {
        StringBuilder address = new StringBuilder();
        for (JsonObject c = row("cities", city); c != null; c = row("cities", num(c, "parent_id"))) address.insert(0, c.get("name").getAsString());
        return address.toString();
    }

    /** Sets the supply's price and unit from its supply_price's first price given (large, small, single). */
    static void price(JsonObject supply) {
        JsonObject price = supply.has("supply_price") ? supply.getAsJsonObject("supply_price") : new JsonObject();
        for (String k : new String[]{"price_large", "price_small", "price_single"}) {
            if (price.has(k) && !price.get(k).getAsString().isEmpty()) {
                supply.addProperty("price", price.get(k).getAsDouble());
                supply.add("price_unit", price.get(k.equals("price_single") ? "price_unit_single" : "price_unit"));
                return;
            }
        }
    }

    static JsonObject row(String list, long id) {
        for (JsonElement e : DAO.getAsJsonArray(list)) if (id > 0 && num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    static String name(String list, long id) {
        JsonObject row = row(list, id);
        return row == null ? "" : row.get("name").getAsString();
    }

    /** The product's ancestor at the level (1: its category), or 0. */
    static long up(long id, int level) {
        for (JsonObject p = row("products", id); p != null; p = row("products", num(p, "upid"))) if (num(p, "level") == level) return num(p, "id");
        return 0;
    }

    /** Whether the id is the ancestor's or lies under it in the list's tree. */
    static boolean within(String list, long id, long ancestor) {
        for (JsonObject r = row(list, id); r != null; r = row(list, num(r, list.equals("cities") ? "parent_id" : "upid"))) if (num(r, "id") == ancestor) return true;
        return false;
    }

    static long num(JsonObject o, String f) {
        return o != null && o.has(f) && o.get(f).isJsonPrimitive() ? o.get(f).getAsLong() : -1;
    }

    static String str(JsonObject o, String f) {
        return o.has(f) && o.get(f).isJsonPrimitive() ? o.get(f).getAsString() : "";
    }

    /** The part of a list from start, at most size items. */
    static JsonArray page(JsonArray items, int start, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(start, 0); i < Math.min(items.size(), start + size); i++) out.add(items.get(i));
        return out;
    }

    /** The page the request asks for (start, page_size; 10 if not given). */
    static JsonArray page(JsonArray items, JsonObject body) {
        return page(items, (int) Math.max(0, num(body, "start")), num(body, "page_size") > 0 ? (int) num(body, "page_size") : 10);
    }

    /** An answer holding the rows under "result". */
    static JsonObject result(JsonArray rows) {
        JsonObject out = new JsonObject();
        out.add("result", rows);
        return out;
    }

    /** An answer with the status and, if given, its message. */
    static JsonObject status(int status, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        if (msg != null) out.addProperty("msg", msg);
        return out;
    }

    static JsonObject error(String msg) {
        return status(1, msg);
    }

    public JsonObject supply(long id) {
        for (JsonElement e : supplies) {
            if (e.getAsJsonObject().get("supply_id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }
    public final JsonArray plants = new JsonArray();
}
