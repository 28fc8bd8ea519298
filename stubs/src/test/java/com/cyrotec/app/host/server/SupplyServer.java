package com.cyrotec.app.host.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the plug-in's server (not to be had): answers the plug-in's paths on 127.0.0.1 and
 * a free port with JSON in the shapes its response classes read, from the data in stubs/data and
 * what the plug-in has sent since (kept in memory by {@link Store}). Each request is printed.
 */
public class SupplyServer {
    public interface Route {
        Object answer(JsonObject body);
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final List<String[]> received = Collections.synchronizedList(new ArrayList<>());
    public final Store store = new Store();

    public SupplyServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(new String[]{path, body});
            System.out.println("server: " + path + " " + body);
            Route route = routes.get(path);
            byte[] answer;
            int code = 200;
            if (route == null) {
                code = 404;
                answer = ("no route " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                try {
                    JsonElement json = new Gson().toJsonTree(route.answer(body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject()));
                    if (json.isJsonObject() && !json.getAsJsonObject().has("status")) json.getAsJsonObject().addProperty("status", 0);
                    answer = json.toString().getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        Routes.register(this);
        http.start();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last body posted to the path, or null. */
    public JsonObject last(String path) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i)[0].equals(path)) return JsonParser.parseString(received.get(i)[1]).getAsJsonObject();
            }
        }
        return null;
    }
}
