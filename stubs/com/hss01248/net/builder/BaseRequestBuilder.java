package com.hss01248.net.builder;

import android.os.Handler;
import android.os.Looper;

import com.hss01248.net.config.GlobalConfig;
import com.hss01248.net.wrapper.MyNetListener;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request: URL, parameters, cache mode, timeout and listener; sent over OkHttp on a
 * background thread, answered on the main thread.
 * <p>
 * Cache modes (the answer of a request is kept under its method, URL and parameters):
 * <ul>
 * <li>1: no cache, always the network (the default).</li>
 * <li>3: the network first; its answer is stored; if the network fails, the stored answer is
 * delivered ({@code isFromCache} true).</li>
 * <li>5: the cache first; a stored answer is delivered at once and refreshed quietly from the
 * network for the next time; without one, the network as in mode 3.</li>
 * </ul>
 */
public abstract class BaseRequestBuilder<T> {

    private static final int DEFAULT_TIMEOUT_MS = 15000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private int cacheMode = 1;
    private int timeout;
    protected MyNetListener<T> listener;

    BaseRequestBuilder(String url) {
        this.url = url;
    }

    public BaseRequestBuilder<T> addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public BaseRequestBuilder<T> setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public BaseRequestBuilder<T> setTimeout(int timeoutMs) {
        this.timeout = timeoutMs;
        return this;
    }

    public BaseRequestBuilder<T> callback(MyNetListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public void getAsync() {
        HttpUrl parsed = HttpUrl.parse(resolve(url));
        if (parsed == null) {
            MAIN.post(() -> listener.onError("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        HttpUrl full = builder.build();
        send(request().url(full).get().build(), "GET " + full);
    }

    public void postAsync() {
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder key = new StringBuilder("POST ").append(resolve(url)).append('?');
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
            key.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        Request.Builder request;
        try {
            request = request().url(resolve(url));
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> listener.onError("bad url: " + url));
            return;
        }
        send(request.post(form.build()).build(), key.toString());
    }

    /** Hands the answer body to the listener; runs on the main thread. */
    protected abstract void deliver(String body, boolean isFromCache);

    private static Request.Builder request() {
        return new Request.Builder().header("User-Agent", GlobalConfig.get().getUserAgent());
    }

    private static String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = GlobalConfig.get().getBaseUrl();
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    private void send(final Request request, final String cacheKey) {
        final OkHttpClient http = timeout > 0
                ? client().newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build()
                : client();
        client().dispatcher().executorService().execute(() -> {
            final String cached = cacheMode == 1 ? null : NetCache.read(cacheKey);
            if (cacheMode == 5 && cached != null) {
                MAIN.post(() -> deliver(cached, true));
                try (Response response = http.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        NetCache.write(cacheKey, response.body().string());
                    }
                } catch (IOException ignored) {
                    // the stored answer was delivered; it is refreshed next time
                }
                return;
            }
            try (Response response = http.newCall(request).execute()) {
                final String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    if (cacheMode != 1) {
                        NetCache.write(cacheKey, body);
                    }
                    MAIN.post(() -> deliver(body, false));
                } else if (cached != null) {
                    MAIN.post(() -> deliver(cached, true));
                } else {
                    final int code = response.code();
                    final String msg = "HTTP " + code + " " + response.message();
                    MAIN.post(() -> listener.onCodeError(msg, body, code));
                }
            } catch (final IOException e) {
                if (cached != null) {
                    MAIN.post(() -> deliver(cached, true));
                } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
                    MAIN.post(() -> listener.onNoNetwork());
                } else {
                    MAIN.post(() -> listener.onError(String.valueOf(e)));
                }
            }
        });
    }
}
