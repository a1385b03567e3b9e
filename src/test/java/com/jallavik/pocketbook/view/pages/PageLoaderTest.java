/*
 * Runs the reading engine end to end under Robolectric. The test stores a book of identical
 * chapters through BookRepository, lays out a PageView at 480x800 and takes the PageLoader from
 * it. It then checks how chapters split into pages and how text size changes the page count. It
 * also checks that taps near the right edge turn pages and cross into the next chapter, and that a
 * saved record reopens at the same chapter and page. Page mode and text size live in the
 * ReadSettingManager singleton, so they are set before the loader is built.
 */
package com.jallavik.pocketbook.view.pages;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reading engine on a 480x800 page: pages, turning by taps, the reading place kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLoaderTest {
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;

    @Test
    public void splitsChaptersTurnsPagesAndKeepsThePlace() {
        ReadSettingManager.getInstance().setPageMode(PageMode.COVER.ordinal());
        // Size 16 is the baseline page count; it is restored before the taps so that the count
        // taken here still holds.
        ReadSettingManager.getInstance().setTextSize(16);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three chapters give the page turns a second chapter to cross into.
        BookInfo book = saveBook(3);
        // The view is measured and laid out first so that pages are split for the same 480x800
        // bounds that assertFits checks against.
        PageView view = layOut(new PageView(activity));
        PageLoader loader = view.getPageLoader(activity, book);
        loader.openBook(book);

        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        // The first page opens with the chapter title as its own line, ending in a newline and
        // counted as one title line.
        assertEquals("第1章\n", loader.getmCurPage().lines.get(0));
        assertEquals(1, loader.getmCurPage().titleLines);
        int pages = loader.getMPageSize();
        assertTrue(pages > 1);
        assertFits(loader);

        ReadSettingManager.getInstance().setTextSize(28);
        loader.refreshPage();
        // Bigger text fits fewer characters on a page, so the count must grow; going back to 16
        // must give exactly the old count.
        assertTrue(loader.getMPageSize() > pages);
        ReadSettingManager.getInstance().setTextSize(16);
        loader.refreshPage();
        assertEquals(pages, loader.getMPageSize());

        // Page positions are 0-based, so the taps walk pages 1 to pages-1 of the first chapter.
        for (int i = 1; i < pages; i++) {
            tap(view, WIDTH - 20);
            assertEquals(i, loader.getPagePos());
            assertFits(loader);
        }
        // A tap on the last page moves to the next chapter: chapter index 1, its first page,
        // titled 第2章.
        tap(view, WIDTH - 20);
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        assertEquals("第2章", loader.getmCurPage().title);
        tap(view, WIDTH - 20);
        assertEquals(1, loader.getPagePos());
        // Reopening the current chapter must keep page 1 rather than go back to page 0.
        loader.openChapter(); // as the reader does when a chapter it asked for has loaded
        assertEquals(1, loader.getPagePos());

        // The record is saved before closing; the reopened loader must restore chapter 1, page 1
        // from it.
        loader.saveRecord();
        loader.closeBook();
        PageView again = layOut(new PageView(activity));
        PageLoader reopened = again.getPageLoader(activity, book);
        reopened.openBook(book);
        assertEquals(1, reopened.getChapterPos());
        assertEquals(1, reopened.getPagePos());
    }

    /** A book in the shelf's database with chapters whose text is in the chapter cache. */
    private static BookInfo saveBook(int chapters) {
        // The nanoTime suffix gives each run a new book name instead of one already stored.
        String name = "分页测试" + System.nanoTime();
        BookInfo book = new BookInfo();
        book.setName(name);
        book.setAuthor("作者");
        book.setBookId("book-" + name);
        book.setSite("site1");
        BookRepository.getInstance().saveBookInfo(book, false);
        // The book is read back from the repository so that the test uses the stored record.
        book = BookRepository.getInstance().getBookInfo(name, "作者");
        StringBuilder text = new StringBuilder();
        // Each chapter gets the same text: 6 paragraphs of 30 sentences of 13 characters, 2340
        // characters in all, enough for more than one page at size 16.
        for (int p = 0; p < 6; p++) {
            for (int s = 0; s < 30; s++) {
                text.append("这是用来测试分页的一句话。");
            }
            text.append("\n\n");
        }
        List<BookChapterBean> beans = new ArrayList<>();
        for (int c = 1; c <= chapters; c++) {
            BookChapterBean bean = new BookChapterBean();
            bean.setName("第" + c + "章");
            bean.setUrl("http://site1.example/" + c + ".html");
            bean.setSiteid("site1");
            beans.add(bean);
            // Chapter text is stored under the book name, the author and the same chapter name the
            // bean carries.
            BookRepository.getInstance().saveChapterInfo(name, "作者", bean.getName(), text.toString());
        }
        book.setBookChapters(beans);
        return book;
    }

    private static PageView layOut(PageView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, WIDTH, HEIGHT);
        return view;
    }

    private static void assertFits(PageLoader loader) {
        for (ShowLine line : loader.getShowLineList()) {
            for (ShowChar c : line.CharsData) {
                // Every character's box must lie wholly inside the 480x800 view.
                assertTrue(c.TopLeftPosition.x >= 0 && c.BottomRightPosition.x <= WIDTH);
                assertTrue(c.TopLeftPosition.y >= 0 && c.BottomRightPosition.y <= HEIGHT);
            }
        }
    }

    private static void tap(View view, float x) {
        // A down and an up at the same point 50 ms apart make a plain tap with no drag, at
        // mid-height.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, HEIGHT / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, HEIGHT / 2f, 0));
    }
}
