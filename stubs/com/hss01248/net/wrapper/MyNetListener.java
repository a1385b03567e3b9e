package com.hss01248.net.wrapper;

import java.util.List;

/**
 * Answers of one request, delivered on the main thread.
 * <p>
 * String requests: {@code onSuccess(body, body, isFromCache)}.
 * Json requests: an object body gives {@code onSuccess(bean, body, isFromCache)}, an array body
 * {@code onSuccessArr(list, body, isFromCache)}, an empty body or empty array {@code onEmpty()}.
 * A non-2xx answer gives {@code onCodeError(message, body, httpCode)}, a failed connection
 * {@code onNoNetwork()}, any other failure {@code onError(message)}.
 */
public abstract class MyNetListener<T> {

    public abstract void onSuccess(T response, String responseStr, boolean isFromCache);

    public void onSuccessArr(List<T> response, String responseStr, boolean isFromCache) {
    }

    public void onEmpty() {
        MyLog.e("empty response");
    }

    public void onError(String msgCanShow) {
        MyLog.e(msgCanShow);
    }

    public void onCodeError(String msgCanShow, String hiddenMsg, int code) {
        onError(msgCanShow);
    }

    public void onNoNetwork() {
        onError("no network");
    }
}
