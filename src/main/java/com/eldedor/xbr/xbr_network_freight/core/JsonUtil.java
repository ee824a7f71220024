package com.eldedor.xbr.xbr_network_freight.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * JSON between the plugin and the Dart side
 */
public class JsonUtil {

    /** Nulls are written, so a unified result keeps all four keys, "data": null included. */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** A null json gives null. */
    public static <T> T fromJson(String json, TypeToken<T> type) {
        return GSON.fromJson(json, type);
    }
}
