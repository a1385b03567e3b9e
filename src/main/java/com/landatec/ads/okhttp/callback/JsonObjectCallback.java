/*
 * HttpCallback whose success delivers the body as an org.json JSONObject; progress reports are
 * ignored.
 */
package com.landatec.ads.okhttp.callback;

import org.json.JSONObject;

public abstract class JsonObjectCallback implements HttpCallback {

    @Override
    public void onProgress(long total, long current) {
    }

    public abstract void onJsonSuccess(int code, JSONObject jsonObject);
}
