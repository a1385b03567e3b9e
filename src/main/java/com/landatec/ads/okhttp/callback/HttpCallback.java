/*
 * Base contract for OkHttpUtil callbacks: progress reports, plus failures with a code and a
 * description.
 */
package com.landatec.ads.okhttp.callback;

public interface HttpCallback {
    void onProgress(long total, long current);

    void onFailure(int code, String desc);
}
