package com.hss01248.net.builder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Parses the answer with Gson into the class given: a JSON array into {@code onSuccessArr}, an
 * object into {@code onSuccess}, an empty body, {@code null} or an empty array into {@code onEmpty}.
 * For {@code String.class} a body that is not an array is handed as it is.
 */
public class JsonRequestBuilder<T> extends BaseRequestBuilder<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> clazz;

    public JsonRequestBuilder(String url, Class<T> clazz) {
        super(url);
        this.clazz = clazz;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliver(String body, boolean isFromCache) {
        String json = body.trim();
        Object parsed;
        try {
            if (json.startsWith("[")) {
                parsed = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            } else if (clazz == String.class && !json.isEmpty()) {
                parsed = body;
            } else {
                parsed = GSON.fromJson(json, clazz);
            }
        } catch (JsonParseException e) {
            listener.onError("json parse error: " + e.getMessage());
            return;
        }
        if (parsed == null || (parsed instanceof List && ((List<?>) parsed).isEmpty())) {
            listener.onEmpty();
        } else if (parsed instanceof List) {
            listener.onSuccessArr((List<T>) parsed, body, isFromCache);
        } else {
            listener.onSuccess((T) parsed, body, isFromCache);
        }
    }
}
