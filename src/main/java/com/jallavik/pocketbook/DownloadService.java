/*
 * Runs queued chapter downloads on one background thread and reports back on the main thread.
 * onStartCommand reloads a named task from the database, puts it in the shared task list and hands
 * it to the single-thread executor. download fetches the book's chapter list and saves each
 * chapter in turn through downloadChapter, posting progress and the final status through the
 * main-thread handler, which also writes the task back to the database. Bound screens read the
 * same list, whose indexes are the positions passed to the listener, and change a task's status in
 * place; the running loop checks that status before each chapter.
 */
package com.jallavik.pocketbook;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.download.DownloadTaskBean;
import com.jallavik.pocketbook.bean.gen.DownloadTaskBeanDao;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookManager;
import com.jallavik.pocketbook.util.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves books' chapters for reading offline. A task (a {@link DownloadTaskBean}, named by the shelf id of its book)
 * is queued with {@link #EXTRA_TASK_NAME}; tasks run one at a time, chapter by chapter from the task's current
 * chapter up to its last one. Statuses: 1 downloading, 2 waiting, 3 paused, 4 error, 5 finished. Screens bind
 * the service for its {@link IDownloadManager} to list the tasks, pause and resume them and follow their progress.
 */
public class DownloadService extends Service {

    /**
     * Intent extra holding the task name. The task must already be stored under that name, because
     * onStartCommand only loads it from the database.
     */
    public static final String EXTRA_TASK_NAME = "taskName";
    /**
     * Base address for chapter text of server books; downloadChapter appends the bookId and
     * chapterId query parameters.
     */
    private static final String SERVER_CHAPTER_URL = "http://api.novels.example/book/chapter/detail";

    /**
     * Tasks in display order. getDownloadTaskList hands out this same list and listener positions
     * are indexes into it, so removing or re-adding a task shifts the positions after it.
     */
    private final List<DownloadTaskBean> mTaskList = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so tasks run one after another; a task queued while another runs keeps
     * status 2 until its turn comes.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final OkHttpClient mClient = new OkHttpClient();
    private OnDownloadListener mListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored tasks are listed again when the service is created, but none runs until
        // onStartCommand or a resume queues it.
        mTaskList.addAll(getDao().loadAll());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts a sticky service, so such a start queues
        // nothing.
        String taskName = intent == null ? null : intent.getStringExtra(EXTRA_TASK_NAME);
        if (taskName != null) {
            DownloadTaskBean task = getDao().load(taskName);
            if (task != null) {
                // A fresh copy replaces any listed task of the same name, keeping one entry per
                // name. The copy goes to the end, and later posts for the dropped instance find no
                // position and are ignored.
                DownloadTaskBean old = findTask(taskName);
                if (old != null) {
                    mTaskList.remove(old);
                }
                mTaskList.add(task);
                // The run only proceeds if the stored status is 2 (waiting).
                mExecutor.execute(() -> download(task));
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new TaskBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mExecutor.shutdownNow();
    }

    private DownloadTaskBeanDao getDao() {
        return BookRepository.getInstance().getmSession().getDownloadTaskBeanDao();
    }

    private DownloadTaskBean findTask(String taskName) {
        for (DownloadTaskBean task : mTaskList) {
            if (task.getTaskName().equals(taskName)) {
                return task;
            }
        }
        return null;
    }

    /** Runs on the download thread. */
    private void download(DownloadTaskBean task) {
        // Skips a task that is no longer waiting when its turn comes, for example one paused while
        // queued or already finished by an earlier run of the same object.
        if (task.getStatus() != Constant.STATUS_WAIT) {
            return;
        }
        BookRepository repository = BookRepository.getInstance();
        // Task names must parse as a long; any other name throws NumberFormatException on the
        // download thread.
        BookInfo book = repository.getBookInfo(Long.valueOf(task.getTaskName()));
        if (book == null) {
            finish(task, Constant.STATUS_ERROR);
            return;
        }
        List<BookChapterBean> chapters = book.isServerBook()
                ? repository.getBookChaptersInRxs(book.getBookId())
                : repository.getBookChaptersInRxs(book.getBookId(), book.getSite());
        // A last chapter of zero, a negative one or one past the end means the whole book: with
        // 120 chapters, 0 or 200 become 120, while 50 stays 50.
        int last = task.getLastChapter();
        if (last <= 0 || last > chapters.size()) {
            last = chapters.size();
        }
        task.setLastChapter(last);
        // Marked and reported as downloading before the first chapter, so the list shows the task
        // running while that chapter loads.
        task.setStatus(Constant.STATUS_LOADING);
        progress(task);
        // currentChapter is both the index of the next chapter and the count already saved, so a
        // resumed task with 30 of 120 done fetches indexes 30 to 119.
        for (int i = task.getCurrentChapter(); i < last; i++) {
            // A pause or clear sets the status on this same object. The loop then returns at the
            // next chapter without calling finish, and currentChapter stays where it was.
            if (task.getStatus() != Constant.STATUS_LOADING) {
                return;
            }
            // One failed chapter ends the task as an error; currentChapter is not advanced, so
            // resuming retries that chapter.
            if (!downloadChapter(book, chapters.get(i))) {
                finish(task, Constant.STATUS_ERROR);
                return;
            }
            task.setCurrentChapter(i + 1);
            progress(task);
        }
        finish(task, Constant.STATUS_FINISH);
    }

    /** Saves the chapter's text unless it is saved already; false when it could not be had. */
    private boolean downloadChapter(BookInfo book, BookChapterBean chapter) {
        if (book.isServerBook()) {
            if (BookManager.isChapterCached2(book, chapter.getCid())) {
                return true;
            }
            HttpUrl url = HttpUrl.parse(SERVER_CHAPTER_URL).newBuilder()
                    .addQueryParameter("bookId", book.getBookId())
                    .addQueryParameter("chapterId", chapter.getCid())
                    .build();
            // try-with-resources closes the response. A failed call, a missing body or a read
            // error goes to the catch and counts as a failure.
            try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
                String data = response.body().string();
                if (!response.isSuccessful() || data.isEmpty()) {
                    return false;
                }
                BookRepository.getInstance().saveChapterInfo(book.getBookId(), chapter.getCid(), data);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        if (BookManager.isChapterCached(book, chapter.getName())) {
            return true;
        }
        String content = HttpClientUtil.getContent(chapter.getUrl());
        if (content.isEmpty()) {
            return false;
        }
        // Turns the page's HTML into text: each <p> becomes a blank line, numeric character
        // references such as &#160; become line breaks, and then every remaining tag is removed.
        // <p> has to be replaced first, or the last step would delete it along with the other
        // tags.
        String body = content.replaceAll("<p>", "\n\n").replaceAll("&#\\d*;", "\n").replaceAll("<[.[^<]]*>", "");
        // Saved under the book's name, its author and the chapter name, the same chapter name the
        // cache check above uses.
        BookRepository.getInstance().saveChapterInfo(book.getName(), book.getAuthor(), chapter.getName(), body);
        return true;
    }

    private void progress(DownloadTaskBean task) {
        // Status and count are read now because the download thread keeps changing the task before
        // the posted code runs.
        int status = task.getStatus();
        String current = String.valueOf(task.getCurrentChapter());
        mHandler.post(() -> {
            int pos = mTaskList.indexOf(task);
            // A task that was cleared from the list or replaced in it is neither saved nor
            // reported.
            if (pos < 0) {
                return;
            }
            getDao().update(task);
            if (mListener != null) {
                mListener.onDownloadChange(pos, status, current);
            }
        });
    }

    private void finish(DownloadTaskBean task, int status) {
        // Set at once on the download thread, so the loop sees it; the database write and the
        // callback follow on the main thread.
        task.setStatus(status);
        mHandler.post(() -> {
            int pos = mTaskList.indexOf(task);
            if (pos < 0) {
                return;
            }
            getDao().update(task);
            if (mListener != null) {
                mListener.onDownloadResponse(pos, status);
            }
        });
    }

    /** What the screens bound to the service can do. */
    public interface IDownloadManager {
        /**
         * Returns the live list, not a copy; its indexes are the listener's positions.
         */
        List<DownloadTaskBean> getDownloadTaskList();

        void setOnDownloadListener(OnDownloadListener listener);

        /** Pauses (3) or resumes (2) a task. */
        void setDownloadStatus(String taskName, int status);

        /** Removes every task from the queue. */
        void clearTask();

        /** Removes one task from the queue. */
        void clearTast(DownloadTaskBean task);
    }

    /**
     * When the download thread reports, callbacks arrive through the main-thread handler, and pos
     * is the task's index at the moment the callback runs.
     */
    public interface OnDownloadListener {
        /** A task's status changed: 4 error or 5 finished, or 2/3 on resuming and pausing. */
        void onDownloadResponse(int pos, int status);

        /** A task moved on: status 1 and the number of chapters now saved. */
        void onDownloadChange(int pos, int status, String msg);
    }

    /**
     * Each bind gets a new binder, and every binder works on the service's one list and listener.
     */
    private class TaskBinder extends Binder implements IDownloadManager {

        @Override
        public List<DownloadTaskBean> getDownloadTaskList() {
            return mTaskList;
        }

        @Override
        public void setOnDownloadListener(OnDownloadListener listener) {
            // Only one listener is kept: a new one replaces the old, and null stops callbacks.
            mListener = listener;
        }

        @Override
        public void setDownloadStatus(String taskName, int status) {
            DownloadTaskBean task = findTask(taskName);
            if (task == null) {
                return;
            }
            // Saved and reported at once, on the caller's thread.
            task.setStatus(status);
            getDao().update(task);
            if (mListener != null) {
                mListener.onDownloadResponse(mTaskList.indexOf(task), status);
            }
            // Resuming queues another run, which waits behind any task running now. Pausing only
            // changes the status, which the running loop notices before its next chapter.
            if (status == Constant.STATUS_WAIT) {
                mExecutor.execute(() -> download(task));
            }
        }

        @Override
        public void clearTask() {
            for (DownloadTaskBean task : mTaskList) {
                // Pausing each task makes a running loop stop and queued runs skip. The database
                // rows are not changed, so onCreate lists the tasks again when the service is next
                // created.
                task.setStatus(Constant.STATUS_PAUSE);
            }
            // With the list empty, pending progress and finish posts for these tasks do nothing.
            mTaskList.clear();
        }

        @Override
        public void clearTast(DownloadTaskBean task) {
            // Matched by name, so another instance with the same name also removes the listed one;
            // like clearTask, it leaves the database row alone.
            DownloadTaskBean queued = findTask(task.getTaskName());
            if (queued != null) {
                queued.setStatus(Constant.STATUS_PAUSE);
                mTaskList.remove(queued);
            }
        }
    }
}
