/*
 * Wraps one shared Jackson ObjectMapper that parses to a class or a TypeReference and writes
 * objects as JSON. It logs and returns null on any failure, except when asked for a String.
 */
package com.android.mt.utils.jsckson;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * Jackson 解析：未知字段忽略，解析失败返回 null
 */
public class JsonUtil {
    private static final String TAG = "JsonUtil";
    /**
     * Unknown fields are ignored, an empty string maps to a null object, beans without properties
     * serialize as {}, and fields of any visibility are read without getters.
     */
    private static final ObjectMapper sMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    public static <T> T fromJson(String json, TypeReference<T> type) {
        // Empty or null input returns null without calling Jackson.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return sMapper.readValue(json, type);
        } catch (Exception e) {
            Log.e(TAG, "fromJson: " + e.getMessage());
            return null;
        }
    }

    /** String.class 时，不是 JSON 的文本原样返回 */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return sMapper.readValue(json, type);
        } catch (Exception e) {
            Log.e(TAG, "fromJson: " + e.getMessage());
            // For String.class the raw text comes back when parsing fails: abc is not JSON and
            // returns as abc, while "abc" in quotes parses to abc.
            return type == String.class ? (T) json : null;
        }
    }

    public static String toJson(Object obj) {
        try {
            return sMapper.writeValueAsString(obj);
        } catch (Exception e) {
            Log.e(TAG, "toJson: " + e.getMessage());
            // Null on failure, so callers must check before sending.
            return null;
        }
    }
}
