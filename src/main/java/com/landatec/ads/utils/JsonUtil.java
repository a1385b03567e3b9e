/*
 * Serializes an object's fields to JSON with a new default Gson instance on each call.
 */
package com.landatec.ads.utils;

import com.google.gson.Gson;

/**
 * 请求对象转 json(按字段)
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
