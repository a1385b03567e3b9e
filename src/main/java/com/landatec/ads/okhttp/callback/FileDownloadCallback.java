/*
 * Abstract receiver for a download's progress, the saved file, or an error message.
 */
package com.landatec.ads.okhttp.callback;

import java.io.File;

public abstract class FileDownloadCallback {
    public abstract void onProgress(long total, long current);

    public abstract void onFileDownloaded(File file);

    public abstract void onError(String error);

}
