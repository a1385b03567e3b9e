package com.hss01248.net.wrapper;

import android.content.Context;

import com.hss01248.net.builder.JsonRequestBuilder;
import com.hss01248.net.builder.StringRequestBuilder;
import com.hss01248.net.config.GlobalConfig;
import com.hss01248.net.util.AppUtils;

/**
 * Entry point of the request builders. The application calls {@link #init} once at start:
 * it sets the app context (used for the response cache and by {@link AppUtils}) and the base
 * URL that relative URLs such as "/info.json" are resolved against.
 */
public class HttpUtil {

    public static void init(Context context, String baseUrl) {
        AppUtils.init(context);
        GlobalConfig.get().setBaseUrl(baseUrl);
    }

    public static StringRequestBuilder buildStringRequest(String url) {
        return new StringRequestBuilder(url);
    }

    public static <E> JsonRequestBuilder<E> buildJsonRequest(String url, Class<E> clazz) {
        return new JsonRequestBuilder<>(url, clazz);
    }
}
