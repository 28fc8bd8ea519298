package com.cyrotec.app.mass.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the host's JSON helper (Gson); unreadable text gives null. */
public class JsonHelper {
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T[]> type) {
        T[] array = (T[]) fromJson(json, type);
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }

    public static String a(Object o) {
        return toJson(o);
    }

    public static <T> T a(String json, Class<T> type) {
        return type.cast(fromJson(json, type));
    }

    public static <T> List<T> parseList(String json, Class<T[]> type) {
        return jsonToList(json, type);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T[]> type) {
        return jsonToList(json, type);
    }

    public static <T> List<T> fromJsonToList(String json, Class<T[]> type) {
        return jsonToList(json, type);
    }

    public static <T> List<T> b(String json, Class<T[]> type) {
        return jsonToList(json, type);
    }

    public static <T> List<T> parseArray(String json, Class<T[]> type) {
        return jsonToList(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T[]> type) {
        return jsonToList(json, type);
    }
}
