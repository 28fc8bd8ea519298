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

/** The server stand-in's data: read from stubs/data, then kept in memory as the plug-in changes it. */
public class Store {
    /** Ids of the supplies favoured (detail's favourite button), oldest first. */
    public final Set<Long> favourites = Collections.synchronizedSet(new LinkedHashSet<>());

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

    /**
     * The supplies (stubs/data/supplies_i5.json: other sellers', on sale; supplies.json: my own),
     * changed in memory as the plug-in publishes, edits, opens and closes them.
     */
    public final JsonArray supplies = array("supplies_i5.json");

    {
        for (JsonElement e : supplies) {
            JsonObject o = e.getAsJsonObject();
            o.add("customer_id", o.getAsJsonObject("seller_info").get("seller_customer_id"));
            o.addProperty("on_sale", 1);
        }
        supplies.addAll(array("supplies.json"));
    }

    public JsonObject supply(long id) {
        for (JsonElement e : supplies) {
            if (e.getAsJsonObject().get("supply_id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject draft;
    public final JsonArray plants = new JsonArray();
}
