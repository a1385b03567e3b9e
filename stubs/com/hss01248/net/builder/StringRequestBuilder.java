package com.hss01248.net.builder;

/** Hands the answer body as it is: {@code onSuccess(body, body, isFromCache)}. */
public class StringRequestBuilder extends BaseRequestBuilder<String> {

    public StringRequestBuilder(String url) {
        super(url);
    }

    @Override
    protected void deliver(String body, boolean isFromCache) {
        listener.onSuccess(body, body, isFromCache);
    }
}
