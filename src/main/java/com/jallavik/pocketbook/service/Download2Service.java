/*
 * Runs one Downloader per book id, each on its own thread. A book counts as finished when the
 * progress its downloader reports through the main-thread handler reaches the book's chapter
 * count. The map is read and changed only on the main thread, in onStartCommand and in the
 * handler, and the service stops itself when the last book is removed.
 */
package com.jallavik.pocketbook.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.download.Downloader;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves every chapter of a server-list book (a {@link com.jallavik.pocketbook.bean.Book} whose chapter list is
 * loaded) in the background with a {@link Downloader}. Started with the extras "bookId" and "flag" =
 * "startDownload"; stops once its books are saved.
 */
public class Download2Service extends Service {

    /**
     * Keyed by book id, so a second start for the same book reuses its entry.
     */
    private final Map<String, Downloader> mDownloaders = new HashMap<>();

    /**
     * Bound to the main looper so downloader messages run on the same thread as onStartCommand.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }
            String id = (String) msg.obj;
            int size = BookRepository.getInstance().getCollBook(id).getBookChapterList().size();
            // With a 120-chapter book, a message whose arg1 is 120 or more ends that book's
            // download.
            if (msg.arg1 >= size) {
                Downloader downloader = mDownloaders.remove(id);
                if (downloader != null) {
                    downloader.delete(id);
                }
                if (mDownloaders.isEmpty()) {
                    stopSelf();
                }
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "startDownload".equals(intent.getStringExtra("flag"))) {
            String id = intent.getStringExtra("bookId");
            Downloader downloader = mDownloaders.get(id);
            if (downloader == null) {
                downloader = new Downloader(id, Constant.THREADCOUNT, this, mHandler);
                mDownloaders.put(id, downloader);
            }
            // Skips a book whose downloader is already running, so repeated starts don't launch a
            // second thread.
            if (!downloader.isDownloading()) {
                Downloader toStart = downloader;
                new Thread(() -> {
                    // The download info is loaded before download starts; both calls run off the
                    // main thread.
                    toStart.getDownloaderInfos();
                    toStart.download();
                }).start();
            }
        }
        // A killed service is not recreated unless starts are pending, so unfinished books resume
        // only when started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
