/*
 * Thin wrappers over fastjson that serialize objects and parse JSON into a class or a generic
 * type; both parse methods return null for null or empty input instead of calling the parser.
 */
package com.hzy.tvmao.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

public class JsonUtil {
    public static boolean enabled = true;

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(Class<T> clz, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, clz);
    }

    /**
     * A TypeReference keeps generic arguments such as List<Foo>, which a plain Class cannot
     * express.
     */
    public static <T> T fromJsonType(TypeReference<T> t, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, t);
    }
}
