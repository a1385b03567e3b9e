package com.jallavik.pocketbook.util.download.texttype;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the reader's fonts into the "meiriq-download" folder of external storage, each under the file name of
 * its URL. The listener hears, by URL, the start (with the size in bytes), the progress and the end; it is called
 * on the main thread.
 */
public class DownloadUtil {

    private static DownloadUtil sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDownloadListener mListener;

    private DownloadUtil() {
    }

    /**
     * The context is not used. Every caller shares one instance and one listener.
     */
    public static DownloadUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadUtil();
        }
        return sInstance;
    }

    /**
     * Must be set before prepare. Each posted callback reads the current listener, so replacing it
     * redirects downloads already running.
     */
    public void setOnDownloadListener(OnDownloadListener listener) {
        mListener = listener;
    }

    /** Starts downloading the font at the URL in the background. */
    public void prepare(String url) {
        new Thread(() -> {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/meiriq-download");
            dir.mkdirs();
            File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
            // The font is written under a .part name and renamed at the end, so a file with the
            // font's name appears only after a full download.
            File part = new File(dir, file.getName() + ".part");
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                // This is -1 when the server sends no length.
                int total = conn.getContentLength();
                mHandler.post(() -> mListener.downloadStart(url, total));
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int progress = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        progress += len;
                        int done = progress;
                        // Posts one progress message per buffer read. done copies progress because
                        // the lambda needs an effectively final value.
                        mHandler.post(() -> mListener.downloadProgress(url, done, total));
                    }
                }
                part.renameTo(file);
            } catch (Exception e) {
                e.printStackTrace();
                part.delete();
            }
            // Posted after both success and failure.
            mHandler.post(() -> mListener.downloadEnd(url));
        }).start();
    }

    public interface OnDownloadListener {
        /**
         * The first argument is the download's URL.
         */
        void downloadStart(String thread, int total);

        void downloadProgress(String thread, int progress, int total);

        void downloadEnd(String thread);
    }
}
