/*
 * Logs a request parameter map as one debug message through the Logger library, one "key=value"
 * line per entry.
 */
package com.norravex.kits.utils;

import com.orhanobut.logger.Logger;

import java.util.Map;

/**
 * 打印请求参数
 */
public class ReadMapUtils {

    public static void readMap(Map<String, ?> map) {
        if (map == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Entries come in the map's own iteration order, and null values print as "null".
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }
        Logger.d(builder.toString());
    }
}
