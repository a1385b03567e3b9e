/*
 * Robolectric test of offline download, from a shelf book's dialog through DownloadService to the
 * task list. shelfBook stores a collected book and its three chapter rows directly in the
 * database. The dialog's download entry queues service starts, which the test hands one by one to
 * a single service it built, then binds that same service for DownLoadActivity. The test waits
 * until the listed task is finished. It then checks the stored task, the row's status text, each
 * chapter's cache and the first chapter file's text served by the local server.
 */
package com.jallavik.pocketbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.jallavik.pocketbook.DownloadService;
import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.download.DownloadTaskBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.util.BookManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** 离线下载: a shelf book's chapters saved for offline reading, the task listed as finished. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {

    /**
     * The titles double as cached file names, and their count, 3, is the expected final
     * currentChapter.
     */
    private static final String[] TITLES = {"第一章 山村少年", "第二章 青云山门", "第三章 入门考核"};

    @Test
    public void downloadsAShelfBooksChaptersAndListsTheTaskFinished() throws Exception {
        LocalServerRule.start();
        Application app = RuntimeEnvironment.getApplication();
        BookInfo book = shelfBook();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Runs what the activity posted at start before the shelf row is used.
        ShadowLooper.idleMainLooper();

        // the shelf row's long press, then 下载 in the book's dialog
        main.bookFragment.getView().findViewById(R.id.ll_book).performLongClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
        ShadowLooper.idleMainLooper();

        // as Android does: one DownloadService gets each start the app asked for (MainActivity's, then the task's),
        // and is bound for the task list
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // Drains every queued startService intent in order, passing each to the same service with
        // flags 0 and start id 1; null ends the loop.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(started).startCommand(0, 1);
        }
        // Binding returns this instance's binder, so DownLoadActivity talks to the service that
        // runs the task.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.get().onBind(null));

        main.findViewById(R.id.ll_download).performClick();
        DownLoadActivity list = Robolectric.buildActivity(DownLoadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The download runs in the background; the wait ends once exactly one task is listed and
        // it is finished.
        LocalServerRule.waitFor(() -> list.mDownloadAdapter.getItemCount() == 1 && list.mDownloadAdapter.getItem(0).getStatus() == Constant.STATUS_FINISH);

        DownloadTaskBean task = list.mDownloadAdapter.getItem(0);
        assertEquals("青云山记", task.getName());
        // currentChapter equals the three chapters in TITLES.
        assertEquals(3, task.getCurrentChapter());
        // The stored task, loaded by its task name, must be finished too, not only the adapter's
        // copy.
        assertEquals(Constant.STATUS_FINISH, BookRepository.getInstance().getmSession().getDownloadTaskBeanDao().load(task.getTaskName()).getStatus());
        TextView status = list.mRvContent.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("已完成", status.getText().toString().trim());
        for (String title : TITLES) {
            assertTrue(BookManager.isChapterCached(book, title));
        }
        // The path is the cache root, then the stored record's id (not the bookId "1001"), then
        // the site folder, with the chapter title as the file name.
        File first = new File(Constant.BOOK_CACHE_PATH + book.getId() + File.separator + "novelsite", TITLES[0]);
        assertTrue(new String(Files.readAllBytes(first.toPath()), StandardCharsets.UTF_8).contains("清晨的雾气还没有散去"));
    }

    /** 青云山记 of the sample site on the shelf with its chapter list, as the reader saves it. */
    private static BookInfo shelfBook() {
        // These fields match LocalServerRule.siteBook, with the follow flag added.
        BookInfo book = new BookInfo();
        book.setName("青云山记");
        book.setAuthor("林远舟");
        book.setBookId("1001");
        book.setSite("novelsite");
        book.setCateUrl("http://www.novelsite.example/book/1001/list.html");
        book.setSource("novelsite-JallaVik-http://www.novelsite.example/book/1001/list.html");
        book.setIsCollected(true);
        book.setIsZhuigeng(true);
        List<BookChapterBean> chapters = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            BookChapterBean c = new BookChapterBean();
            c.setBookId("1001");
            c.setSiteid("novelsite");
            c.setName(TITLES[i]);
            // Chapter URLs run 1.html to 3.html for i from 0 to 2.
            c.setUrl("http://www.novelsite.example/book/1001/" + (i + 1) + ".html");
            chapters.add(c);
        }
        // The chapter rows go in through the DAO in one transaction; insertOrReplace overwrites
        // rows with the same key.
        BookRepository.getInstance().getmSession().getBookChapterBeanDao().insertOrReplaceInTx(chapters);
        BookRepository.getInstance().saveBookInfo(book, false);
        // Returns the record read back, so getId holds the value storage gave it, which the cache
        // path uses.
        return BookRepository.getInstance().getBookInfo("青云山记", "林远舟");
    }

}
