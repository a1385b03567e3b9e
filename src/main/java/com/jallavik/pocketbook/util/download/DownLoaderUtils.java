package com.jallavik.pocketbook.util.download;

import android.content.Context;
import android.content.Intent;

import com.jallavik.pocketbook.DownloadService;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.bean.download.DownloadTaskBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.manager.BookRepository;

/** Queues the saving of a shelf book's chapters for offline reading in the {@link DownloadService}. */
public class DownLoaderUtils {

    /** Chapters from start up to end (exclusive); end 0 means to the last chapter. */
    public static void downLoad(BookInfo bookInfo, int start, int end) {
        DownloadTaskBean task = new DownloadTaskBean();
        // The task name is the book's id as text, and the service receives it in the start intent.
        task.setTaskName(bookInfo.getId() + "");
        task.setId(bookInfo.getId());
        task.setName(bookInfo.getName());
        task.setImg(bookInfo.getImg());
        task.setCurrentChapter(start);
        task.setLastChapter(end);
        task.setStatus(Constant.STATUS_WAIT);
        // Saved before the service starts, so the row exists when the service looks it up.
        BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().insertOrReplace(task);
        // Uses the application context, so no Activity is needed.
        Context context = MyApplication.getContext();
        context.startService(new Intent(context, DownloadService.class)
                .putExtra(DownloadService.EXTRA_TASK_NAME, task.getTaskName()));
    }
}
