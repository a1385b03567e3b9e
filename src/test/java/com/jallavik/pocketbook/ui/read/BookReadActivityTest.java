/*
 * Tests the store-book reader BookReadActivity at the same screen size and graphics mode as the
 * web-book reader tests, reusing their systemVoice, dragAcross and closeTheTipAndGoBack helpers.
 * shelfBook saves 星海归途 as a server book in BookRepository and returns the intent that opens it by
 * bookId, name and author. The chapter list and text then come from the local server. Each test
 * waits for PageLoader's STATUS_FINISH before reading pages, and tap here accepts any View.
 */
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
import com.jallavik.pocketbook.demo.BookChapterActivityTest;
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
        Intent intent = shelfBook();
        org.robolectric.android.controller.ActivityController<BookReadActivity> reader =
                Robolectric.buildActivity(BookReadActivity.class, intent).setup().visible();
        BookReadActivity a = reader.get();
        PageLoader loader = a.mPageLoader;
        LocalServerRule.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        // The store has three chapters for this book; the first page starts with the first
        // chapter's title line.
        assertEquals(3, loader.getmChapterList().size());
        assertEquals("第一章 信号\n", loader.getmCurPage().lines.get(0));
        assertTrue(String.join("", loader.getmCurPage().lines).contains("领航员陈曦在值班的第三个"));

        // A tap 20px from the right edge turns into chapter index 1.
        tap(a.mPvPage, a.mPvPage.getWidth() - 20);
        LocalServerRule.waitFor(() -> loader.getChapterPos() == 1 && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertTrue(String.join("", loader.getmCurPage().lines).contains("舰长在会议室里沉默了很久"));
        reader.pause().stop().destroy();

        // a fourth chapter is out, and the shelf's 刷新追更 has flagged the book: its saved list, then the store's
        LocalServerRule.waitFor(() -> BookRepository.getInstance().getBookChaptersInRxs("1003").size() == 3);
        // Appends one chapter to book 1003 in the server's live data; other books are skipped.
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
        // The wait accepts any list longer than three, so the saved three-chapter list showing
        // first does not end it; the assertion then pins the count at four.
        LocalServerRule.waitFor(() -> again.getmChapterList() != null && again.getmChapterList().size() > 3);
        assertEquals(4, again.getmChapterList().size());
    }

    @Test
    public void readsAloudWithTheSystemVoiceAndTheSpeedSliderRestartsItOnce() throws Exception {
        LocalServerRule.start();
        com.jallavik.pocketbook.util.SharedPreferencesUtil.getInstance().putInt("isShareChapter", 1); // 听书 unlocked by a share
        com.jallavik.pocketbook.util.SharedPreferencesUtil.getInstance().putInt("isSettingTTS", 1); // its first-use tip seen
        org.robolectric.android.controller.ActivityController<BookReadActivity> reader =
                Robolectric.buildActivity(BookReadActivity.class, shelfBook()).setup().visible();
        BookReadActivity a = reader.get();
        PageLoader loader = a.mPageLoader;
        LocalServerRule.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);

        android.speech.tts.TextToSpeech tts = BookChapterActivityTest.systemVoice(a); // 听书 → 系统语音
        // Utterance ids count from "0", so the last id is the list size minus one; five paragraphs
        // would give "4". Finishing that id should turn the page.
        String last = String.valueOf(shadowOf(tts).getSpokenTextList().size() - 1); // the page's last paragraph

        // the engine calls back on its own thread; the page is turned on the UI thread
        Thread engine = new Thread(() -> {
            shadowOf(tts).getUtteranceProgressListener().onStart("0");
            shadowOf(tts).getUtteranceProgressListener().onDone(last);
        });
        engine.start();
        engine.join();
        // The sum of chapter and page positions is 0 only on the first page of the first chapter,
        // so any forward turn makes it positive, whether it lands on a new page or a new chapter.
        assertEquals(0, loader.getChapterPos() + loader.getPagePos()); // not turned on the engine's thread
        ShadowLooper.idleMainLooper();
        assertTrue(loader.getChapterPos() + loader.getPagePos() > 0);

        tap(a.mPvPage, a.mPvPage.getWidth() / 2f); // the page's centre shows the speaking panel
        View slider = a.findViewById(R.id.sb_read_speek);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_speek).getVisibility());
        // Drops the voice-data check that systemVoice left, so the next intent found is the one
        // caused by the slider.
        shadowOf(a).clearNextStartedActivities();
        BookChapterActivityTest.dragAcross(slider);
        assertEquals(android.speech.tts.TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(a).getNextStartedActivity()); // once, when the slider is let go
        reader.pause().stop().destroy();
    }

    @Test
    public void aChapterTheBookDoesNotHaveOpensItsFirstChapter() throws Exception {
        LocalServerRule.start();
        // No chapter of the book has this id, so the reader is expected to fall back to its first
        // chapter.
        Intent intent = shelfBook().putExtra("chapterId", "1003999"); // as a bookmark opens it
        PageLoader loader = Robolectric.buildActivity(BookReadActivity.class, intent).setup().visible().get().mPageLoader;
        LocalServerRule.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals("第一章 信号\n", loader.getmCurPage().lines.get(0));
    }

    @Test
    public void aBookMissingFromTheShelfShowsTheTipAndLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReadActivity.class)
                .putExtra("bookId", "404").putExtra("name", "无此书").putExtra("author", "无名");
        org.robolectric.android.controller.ActivityController<BookReadActivity> reader =
                Robolectric.buildActivity(BookReadActivity.class, intent).setup().visible().windowFocusChanged(true);
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("未找到该书籍请重新尝试", ((android.widget.TextView) tip.findViewById(R.id.tv_msg)).getText().toString());
        BookChapterActivityTest.closeTheTipAndGoBack(tip, reader.get());
        assertTrue(reader.get().isFinishing());
        reader.pause().stop().destroy();
    }

    /** 星海归途 kept on the shelf as NovelDetailActivity keeps a store book; the reader's intent as NovelDetailActivity / ZhuiGengAdapter / LookActivity start it. */
    private static Intent shelfBook() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        BookInfo book = new BookInfo();
        book.setBookId("1003");
        book.setName("星海归途");
        book.setAuthor("林远舟");
        // Saved as a collected server book without chapters; the reader fetches the list itself.
        book.setServerBook(true);
        book.setIsCollected(true);
        BookRepository.getInstance().saveBookInfo(book, false);
        return new Intent(RuntimeEnvironment.getApplication(), BookReadActivity.class)
                .putExtra("bookId", "1003").putExtra("name", "星海归途").putExtra("author", "林远舟");
    }

    /**
     * Same gesture as the web-reader helper, typed View: down and up 50ms apart at one point, then
     * the main looper is drained so posted page turns run.
     */
    static void tap(View view, float x) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
