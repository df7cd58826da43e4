/*
 * Holds one eagerly created Gson instance behind a singleton and runs both JSON-to-object and
 * object-to-JSON conversion through it.
 */
package com.norravex.uitls;

import com.google.gson.Gson;

/**
 * Gson单例
 */
public class GsonUtil {
    private static final GsonUtil INSTANCE = new GsonUtil();
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        return INSTANCE;
    }

    public <T> T parserJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public String bean2Json(Object bean) {
        return gson.toJson(bean);
    }
}
