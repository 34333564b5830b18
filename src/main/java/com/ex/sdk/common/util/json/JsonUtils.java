/*
 * Wraps fastjson conversions so that failures never reach the caller: each method catches the
 * library's exceptions, logs them through Log2 only when logging is enabled, and returns a
 * fallback. The serializers fall back to an empty string and the parsers fall back to null, so
 * callers must handle both outcomes.
 */
package com.ex.sdk.common.util.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;

import java.util.List;

public class JsonUtils {
    public static String toJsonString(Object o) {
        // A null input skips serialization and yields "" rather than the text "null".
        String jsonString = "";
        if (o != null) {
            try {
                jsonString = JSON.toJSONString(o);
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
        }
        return jsonString;
    }

    public static String toPrettyJsonString(Object o) {
        String result = "";
        try {
            //用于格式化json数据
            result = JSON.toJSONString(o, SerializerFeature.SortField, SerializerFeature.PrettyFormat);
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
        }
        return result;
    }

    public static <T> T parseObject(String json, Class<T> clz) {
        // Stays null when parsing throws, so a null result can mean a failed parse.
        T result = null;
        try {
            result = JSON.parseObject(json, clz);
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
        }
        return result;
    }

    public static <T> List<T> parseList(String json, Class<T> clz) {
        List<T> result = null;
        try {
            result = JSON.parseArray(json, clz);
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
        }
        return result;
    }

    public static String getStringValue(JSONObject json, String key) {
        // Starts as "" so that a null object or an empty key yields "". Otherwise the value from
        // getString is returned as it is.
        String result = "";
        if (json != null && !StringUtils.isEmpty(key)) {
            result = json.getString(key);
        }
        return result;
    }

}
