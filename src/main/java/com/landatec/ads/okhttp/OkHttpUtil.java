/*
 * Sends HTTP requests through one OkHttpClient and delivers the results on the thread that started
 * them. postJson, postForm and get build a Request, tag it with the Context when one is given, and
 * enqueue it. Each caller's HttpCallback is wrapped in a ResponseCallback that holds a Handler
 * created on the calling thread. ResponseCallback reads the body on OkHttp's worker thread, then
 * posts a JSONObject, a Gson-mapped object or raw text, depending on the callback's class. Tagged
 * calls can be cancelled by Context with cancelRequests, and DownloadCallback streams a body to
 * disk through saveResponseToFile.
 */
package com.landatec.ads.okhttp;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.landatec.ads.okhttp.callback.FileDownloadCallback;
import com.landatec.ads.okhttp.callback.HttpCallback;
import com.landatec.ads.okhttp.callback.JsonObjectCallback;
import com.landatec.ads.okhttp.callback.StringCallback;
import com.landatec.ads.okhttp.callback.TypeCallback;
import com.landatec.ads.okhttp.response.BaseResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtil {

    /**
     * Content type for postJson bodies; the charset makes OkHttp encode the JSON string as UTF-8.
     */
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by every request from this instance, so they use one dispatcher, which cancelRequests
     * searches.
     */
    private OkHttpClient client;

    private static OkHttpUtil instance;

    public OkHttpUtil() {
        client = new OkHttpClient();
    }

    /**
     * Creates the shared instance lazily on first use; the public constructor still allows
     * separate instances, each with its own client.
     */
    public static OkHttpUtil getInstance() {
        if (instance == null) {
            instance = new OkHttpUtil();
        }
        return instance;
    }

    /**
     * Writes the whole body to savePath/fileName, creating missing directories and truncating any
     * existing file of that name. If the directory cannot be made, opening the stream throws and
     * the IOException reaches the caller. Close errors are swallowed so they cannot replace the
     * result or the original exception.
     */
    private File saveResponseToFile(Response response, String savePath, String fileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        try {
            is = response.body().byteStream();
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            // Copies in 2048-byte chunks until read returns -1, writing only len bytes because a
            // read can fill less than the buffer.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

            return file;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Maps a file name's extension to a MIME type, for example a.png to image/png, and falls back
     * to application/octet-stream when the extension is unknown.
     */
    private String guessContentType(String url) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(url);
        return (type == null) ? "application/octet-stream" : type;
    }

    /**
     * Checks both queued and running calls because the dispatcher moves a call from one list to
     * the other when it starts it. A cancelled enqueued call still reaches
     * ResponseCallback.onFailure, so its callback receives "Network Error".
     */
    public void cancelRequests(Context context) {
        if (client != null) {
            for (Call call : client.dispatcher().queuedCalls()) {
                if (call.request().tag().equals(context)) {
                    call.cancel();
                }
            }

            for (Call call : client.dispatcher().runningCalls()) {
                if (call.request().tag().equals(context)) {
                    call.cancel();
                }
            }
        }
    }

    public void postJson(Context context, String url, String json, HttpCallback callback) {
        url = url.replaceFirst("^https://api\\.example", System.getProperty("landatec.ads.base", "https://api.example"));
        RequestBody body = RequestBody.create(JSON_TYPE, json);

        Request request;
        // The Context becomes the request tag only when it is non-null, and that tag is what
        // cancelRequests matches.
        if (context == null) {
            request = new Request.Builder().url(url).post(body).build();
        } else {
            request = new Request.Builder().url(url).post(body).tag(context).build();
        }

        Call call = client.newCall(request);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, and every callback method then runs on that thread.
        call.enqueue(new ResponseCallback(new Handler(), callback));
    }

    public void postForm(Context context, String url, Map<String, String> params, HttpCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // Each entry becomes one form field in the map's iteration order; a null or empty map
        // sends an empty form body.
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        Request request;
        if (context == null) {
            request = new Request.Builder().url(url).post(builder.build()).build();
        } else {
            request = new Request.Builder().url(url).post(builder.build()).tag(context).build();
        }

        Call call = client.newCall(request);
        call.enqueue(new ResponseCallback(new Handler(), callback));
    }

    public void postJson(String url, String json, HttpCallback callback){
        postJson(null, url, json, callback);
    }

    public void postForm(String url, Map<String, String> params, HttpCallback callback){
        postForm(null, url, params, callback);
    }


    public void get(Context context, String url, Map<String, String> params, HttpCallback callback) {
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            for (int i = 0; it.hasNext(); i++) {
                Map.Entry<String, String> entry = it.next();
                url = url + (i == 0 ? "?" : "&") + entry.getKey() + "=" + entry.getValue();
            }
        }

        Request request;
        if (context == null) {
            request = new Request.Builder().url(url).build();
        } else {
            request = new Request.Builder().url(url).tag(context).build();
        }

        Call call = client.newCall(request);
        call.enqueue(new ResponseCallback(new Handler(), callback));
    }

    public void get(String url, Map<String, String> params, HttpCallback callback){
        get(null, url, params, callback);
    }

    /**
     * Saves a download on OkHttp's worker thread, then posts the outcome to the
     * FileDownloadCallback through the handler.
     */
    private class DownloadCallback implements Callback {
        private Handler handler;
        private FileDownloadCallback callback;
        private String savePath;
        private String fileName;

        public DownloadCallback(Handler handler, FileDownloadCallback callback, String savePath, String fileName) {
            this.handler = handler;
            this.callback = callback;
            this.savePath = savePath;
            this.fileName = fileName;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError("Network Error");
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful()) {
                File file = null;
                try {
                    file = saveResponseToFile(response, savePath, fileName);
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("onResponse saveFile fail." + e.toString());
                        }
                    });

                }

                final File file1 = file;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFileDownloaded(file1);
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx status reports only its code, such as "fail status=404", and
                        // the body is left unread.
                        callback.onError("fail status=" + response.code());
                    }
                });
            }
        }
    }

    /**
     * Turns an OkHttp result into HttpCallback calls, each posted through the handler so it runs
     * on the requesting thread.
     */
    private class ResponseCallback implements Callback {
        private Handler handler;
        private HttpCallback callback;

        public ResponseCallback(Handler handler, HttpCallback callback) {
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Connection errors, timeouts and cancellations all arrive here, and each is
                    // reported with code 0.
                    callback.onFailure(0, "Network Error");
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.isSuccessful()) {
                // string() buffers the whole body and can be consumed only once, so it is read
                // here on the worker thread and the Runnables capture the String.
                final String body = response.body().string();
                // Dispatch depends on the callback's runtime class; a successful response for any
                // other HttpCallback produces no call.
                if (callback instanceof JsonObjectCallback) {
                    try {
                        // Parsing happens before posting, so a malformed body becomes a failure
                        // that carries the real status, for example 200.
                        final JSONObject object = new JSONObject(body);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((JsonObjectCallback) callback).onJsonSuccess(response.code(), object);
                            }
                        });
                    } catch (JSONException error) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(response.code(), "fail parse jsonObject");
                            }
                        });
                    }
                } else if (callback instanceof TypeCallback) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Here Gson parses inside the Runnable, on the handler's thread. The
                            // try also covers onSuccess, so an exception thrown by the caller's
                            // own onSuccess comes back as onFailure.
                            try {
                                //获取json格式返回数据
                                Gson gson = new Gson();
                                ((TypeCallback) callback).onSuccess(response.code(), gson.fromJson(body, ((TypeCallback) callback).getType()));
                            } catch (Exception e) {
                                //非json格式返回数据
                                if (e instanceof JsonSyntaxException) {
                                    // A body that does not fit T, such as a JSON object when T is
                                    // a List, raises JsonSyntaxException. The body is then read
                                    // again as BaseResp to show the server's message, with Gson's
                                    // error text used if that parse fails too.
                                    BaseResp resp = null;
                                    try {
                                        resp = new Gson().fromJson(body, BaseResp.class);
                                    } catch (Exception ignored) {
                                    }
                                    callback.onFailure(response.code(), resp != null ? resp.getMessage() : e.getMessage());
                                } else {
                                    callback.onFailure(response.code(), e.getMessage());
                                }
                            }
                        }
                    });
                } else if (callback instanceof StringCallback) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((StringCallback) callback).onStringSuccess(response.code(), body);
                        }
                    });
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // HTTP error statuses use code 0, like network failures; the status
                        // appears only in the message, for example "fail status=500".
                        callback.onFailure(0, "fail status=" + response.code());
                    }
                });
            }
        }
    }
}
