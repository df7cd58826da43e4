/*
 * Turns a detectData JSON object string into a mutable HashMap with fastjson. It returns an empty
 * map for blank text, a JSON null or any parse error.
 */
package com.norravex.uitls;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 检测数据解析
 */
public class CommonUtils {

    /**
     * detectData的JSON对象转为Map，空或不是JSON对象时为空Map
     */
    public static Map<String, Object> getDetectDataMap(String detectData) {
        Map<String, Object> map = new HashMap<>();
        if (detectData == null || detectData.trim().isEmpty()) {
            return map;
        }
        try {
            JSONObject object = JSON.parseObject(detectData);
            if (object != null) {
                // Copies the entries so the caller gets a plain HashMap rather than the JSONObject
                // itself.
                map.putAll(object);
            }
        } catch (Exception ignored) {
        }
        return map;
    }
}
