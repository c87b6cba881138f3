/*
 * Reads org.json values with defaults instead of exceptions: a null object or a missing key yields
 * 0, "" or null.
 */
package com.garvalio.baseframe.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * JSON 解析工具：解析失败返回空值而不抛异常
 */
public class JSONTools {

    public static JSONObject parseJSON(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static int getInt(JSONObject obj, String key) {
        return obj == null ? 0 : obj.optInt(key, 0);
    }

    /**
     * 取字段的字符串形式，对象和数组返回其JSON文本；null 返回 ""
     */
    public static String getString(JSONObject obj, String key) {
        // isNull is true both for a missing key and for an explicit JSON null, so both return "".
        if (obj == null || obj.isNull(key)) {
            return "";
        }
        return obj.optString(key, "");
    }

    public static JSONObject getJSONObject(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }

    public static String toJSONArrayString(List<String> list) {
        return new JSONArray(list).toString();
    }
}
