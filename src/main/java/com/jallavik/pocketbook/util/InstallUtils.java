/*
 * Fetches an APK over HTTP on a worker thread into the cache folder and reports through
 * DownloadCallBack; the path given to onComplete is what installAPK expects. An instance holds one
 * download's URL, file name and callback, while installAPK is static and needs no instance.
 */
package com.jallavik.pocketbook.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads an APK into the cache folder and hands it to the system installer. */
public class InstallUtils {

    private final Context mContext;
    private final String mUrl;
    private final String mFileName;
    private final DownloadCallBack mCallBack;
    /**
     * Bound to the main looper, so every callback after onStart runs on the UI thread, whatever
     * thread started the download.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public InstallUtils(Context context, String url, String fileName, DownloadCallBack callBack) {
        mContext = context;
        mUrl = url;
        mFileName = fileName;
        mCallBack = callBack;
    }

    /** Downloads in the background; the callbacks run on the main thread. */
    public void downloadAPK() {
        // Runs synchronously on the calling thread, before the worker thread exists.
        mCallBack.onStart();
        new Thread(() -> {
            File file = new File(FileUtils.getCachePath(), mFileName);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                // getContentLength gives -1 when the server sends no length, and that value
                // reaches onLoading unchanged.
                long total = conn.getContentLength();
                mHandler.post(() -> mCallBack.onLoading(total));
                // An existing file with the same name is overwritten. Both streams close before
                // onComplete is posted, so the file is complete when its path is reported.
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                mHandler.post(() -> mCallBack.onComplete(file.getAbsolutePath()));
            } catch (Exception e) {
                // Bad URLs, timeouts and write errors all end here, and a partly written file may
                // stay in the cache.
                mHandler.post(() -> mCallBack.onFail(e));
            }
        }).start();
    }

    /** Opens the system installer on the APK; from Android 7 the file is shared through the FileProvider authority. */
    public static void installAPK(Context context, String path, String authority, InstallCallBack callBack) {
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The context passed in need not be an Activity, which this flag allows.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            // This means only that the installer was started, not that the package was installed.
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total);

        void onFail(Exception e);
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }
}
