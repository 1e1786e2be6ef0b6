/*
 * Lenient fastjson helpers. Parsing never throws and string lookups never return null, so callers
 * can read fields without checks.
 */
package com.cynorex.jdb.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtils {

    /**
     * Missing or malformed JSON gives an empty object.
     */
    public static JSONObject parseJsonObject(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            // A null parse result falls through to the new empty object, and so does a parse error
            // that is caught and logged.
            if (object != null) {
                return object;
            }
        } catch (Exception e) {
            Logs.e("parseJsonObject: " + e.getMessage());
        }
        return new JSONObject();
    }

    /**
     * The value as text, "" when absent.
     */
    public static String getJsonString(JSONObject object, String key) {
        String value = object == null ? null : object.getString(key);
        return value == null ? "" : value;
    }
}
