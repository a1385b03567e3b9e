/*
 * HttpCallback whose success delivers the raw body text; progress is ignored.
 */
package com.landatec.ads.okhttp.callback;

public abstract class StringCallback implements HttpCallback {

    @Override
    public void onProgress(long total, long current) {

    }

    public abstract void onStringSuccess(int code, String resp);
}
