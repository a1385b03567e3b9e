/*
 * Background service that downloads a stored book's chapters to the local cache. Each start
 * command carrying an "id" extra loads the book and its saved download record from BookRepository.
 * A new thread then walks the chapter list from the saved start index, downloads chapters not
 * already cached, and persists the index after each one so progress survives. Binding is not
 * supported.
 */
package com.jallavik.pocketbook.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.hss01248.net.wrapper.MyLog;
import com.jallavik.pocketbook.bean.Book;
import com.jallavik.pocketbook.bean.DownBean;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookManager;
import com.jallavik.pocketbook.util.DownLoadUtils;

public class DownLoadService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, final int startId) {
        super.onStart(intent, startId);

        MyLog.e("下载服务开启了....");
        // A null intent or a missing id ends the command with no work started.
        if (intent == null) {
            return;
        }
        String id = intent.getStringExtra("id");
        if (id == null) {
            return;
        }
        final Book mCollBook = BookRepository.getInstance()
                .getCollBook(id);
        // size and start are read once here, so chapters added to the list after this point are
        // not visited by this run.
        final int size = mCollBook.getBookChapterList().size();
        final DownBean finalDownBean = BookRepository.getInstance().getDown(id);
        final int start = finalDownBean.getStart();
        // Download every uncached chapter from the saved position, persisting progress after each one
        new Thread() {
            @Override
            public void run() {
                for (int i = start; i < size; i++) {
                    if (!BookManager.isChapterCached(mCollBook.getId(),
                            mCollBook.getBookChapterList().get(i).getName(),
                            mCollBook.getSiteid())) {

                        DownLoadUtils.downLoad(mCollBook.getId(),
                                mCollBook.getBookChapterList().get(i).getName(),
                                mCollBook.getBookChapterList().get(i).getUrl(),
                                mCollBook.getSiteid());
                    }
                    // The stored index is the chapter just handled, whether cached or not. With
                    // start 3 and 10 chapters, the loop covers 3 through 9 and finally stores 9. A
                    // later run re-visits the stored chapter, and the cache check skips it if it
                    // is already present.
                    finalDownBean.setStart(i);
                    BookRepository.getInstance()
                            .getmSession()
                            .getDownBeanDao()
                            .insertOrReplace(finalDownBean);
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // commands.
        return null;
    }
}
