/*
 * Parses a JSON string with fastjson, renames every object key from underscore to camel case,
 * descending into nested objects and arrays, and serializes the result again. Values stay as they
 * are, and null input gives null.
 */
package com.zennerix.shop.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * JSON 字符串的 key 由下划线转为驼峰，嵌套对象与数组一并转换
 */
public final class JSONStringUnderscoreToCamel {

    private JSONStringUnderscoreToCamel() {
    }

    public static String transform(String json) {
        if (json == null) {
            return null;
        }
        return JSON.toJSONString(convert(JSON.parse(json)));
    }

    private static Object convert(Object value) {
        if (value instanceof JSONObject) {
            // The true flag makes an ordered object, so keys keep the order in which they were
            // parsed.
            JSONObject result = new JSONObject(true);
            for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
                // Two keys that map to the same camel name, such as order_id and orderId, collide
                // here, and the one put later wins.
                result.put(toCamel(entry.getKey()), convert(entry.getValue()));
            }
            return result;
        }
        if (value instanceof JSONArray) {
            JSONArray result = new JSONArray();
            for (Object item : (JSONArray) value) {
                result.add(convert(item));
            }
            return result;
        }
        // Strings, numbers, booleans and null pass through unchanged.
        return value;
    }

    private static String toCamel(String key) {
        StringBuilder sb = new StringBuilder();
        boolean upper = false;
        for (char c : key.toCharArray()) {
            if (c == '_') {
                // An underscore raises the next character only if something has already been
                // written. So _order_id gives orderId, user__name gives userName, and a trailing
                // underscore simply disappears.
                upper = sb.length() > 0;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }
}
