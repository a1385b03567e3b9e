package com.jallavik.pocketbook.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.view.pages.PageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;


/** The store-book reader on a server book: chapter list and chapter text from the book store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookReadActivityTest {

    @Test
    public void opensAServerBookShowsItsChapterAndTurnsToTheNext() throws Exception {
        localserver.LocalServer server = LocalServerRule.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        BookInfo book = new BookInfo(); // as NovelDetailActivity keeps a store book on the shelf
        book.setBookId("1003");
        book.setName("星海归途");
        book.setAuthor("林远舟");
        book.setServerBook(true);
        book.setIsCollected(true);
        BookRepository.getInstance().saveBookInfo(book, false);

        // as NovelDetailActivity / ZhuiGengAdapter / LookActivity start it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReadActivity.class)
                .putExtra("bookId", "1003").putExtra("name", "星海归途").putExtra("author", "林远舟");
        org.robolectric.android.controller.ActivityController<BookReadActivity> reader =
                Robolectric.buildActivity(BookReadActivity.class, intent).setup().visible();
        BookReadActivity a = reader.get();
        PageLoader loader = a.mPageLoader;
        LocalServerRule.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(3, loader.getmChapterList().size());
        assertEquals("第一章 信号\n", loader.getmCurPage().lines.get(0));
        assertTrue(String.join("", loader.getmCurPage().lines).contains("领航员陈曦在值班的第三个"));

        tap(a.mPvPage, a.mPvPage.getWidth() - 20);
        LocalServerRule.waitFor(() -> loader.getChapterPos() == 1 && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertTrue(String.join("", loader.getmCurPage().lines).contains("舰长在会议室里沉默了很久"));
        reader.pause().stop().destroy();

        // a fourth chapter is out, and the shelf's 刷新追更 has flagged the book: its saved list, then the store's
        LocalServerRule.waitFor(() -> BookRepository.getInstance().getBookChaptersInRxs("1003").size() == 3);
        for (com.google.gson.JsonElement e : server.data.getAsJsonArray("books")) {
            if (!"1003".equals(e.getAsJsonObject().get("id").getAsString())) continue;
            com.google.gson.JsonObject c = new com.google.gson.JsonObject();
            c.addProperty("title", "第四章 归途");
            c.addProperty("text", "新的一章。");
            e.getAsJsonObject().getAsJsonArray("chapters").add(c);
        }
        BookInfo saved = BookRepository.getInstance().getBookInfoByBookId("1003");
        saved.setIsUpdate(true);
        BookRepository.getInstance().saveBookInfo(saved, false);
        PageLoader again = Robolectric.buildActivity(BookReadActivity.class, intent).setup().visible().get().mPageLoader;
        LocalServerRule.waitFor(() -> again.getmChapterList() != null && again.getmChapterList().size() > 3);
        assertEquals(4, again.getmChapterList().size());
    }

    @Test
    public void aBookMissingFromTheShelfShowsTheTipAndLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReadActivity.class)
                .putExtra("bookId", "404").putExtra("name", "无此书").putExtra("author", "无名");
        org.robolectric.android.controller.ActivityController<BookReadActivity> reader =
                Robolectric.buildActivity(BookReadActivity.class, intent).setup().visible().windowFocusChanged(true);
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("未找到该书籍请重新尝试", ((android.widget.TextView) tip.findViewById(R.id.tv_msg)).getText().toString());
        tip.onBackPressed(); // back closes the tip, and back again leaves the reader
        reader.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        reader.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(reader.get().isFinishing());
        reader.pause().stop().destroy();
    }

    static void tap(View view, float x) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
