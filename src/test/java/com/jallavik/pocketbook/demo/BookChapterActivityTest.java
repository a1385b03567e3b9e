/*
 * Exercises the web-book reader BookChapterActivity in Robolectric with native graphics on a fixed
 * 360x640dp screen, so page layout and line counts stay the same from run to run. shelfBook stores
 * a book and its three chapter entries in BookRepository. open starts the reader by name and
 * author and returns only once PageLoader reports STATUS_FINISH. tap sends a down/up pair at a
 * horizontal position and then idles the main looper. Chapter text comes from the local server, so
 * each test that loads chapters starts it first. The public static helpers are shared with
 * BookReadActivityTest.
 */
package com.jallavik.pocketbook.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.BookChapterBean;
import com.jallavik.pocketbook.bean.gen.ReadSettingManager;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.view.TextTypeDialog;
import com.jallavik.pocketbook.view.dialog.ShareDialog;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageView;
import com.landatec.ads.view.FixedAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

/** The web-book reader on a shelf book whose chapters are not cached yet: they load from the novel site. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookChapterActivityTest {

    @Test
    public void opensAShelfBookLoadsItsChaptersTurnsToTheNextAndKeepsThePlace() throws Exception {
        LocalServerRule.start();
        BookInfo book = shelfBook();

        ActivityController<BookChapterActivity> reader = open(book);
        BookChapterActivity a = reader.get();
        PageLoader loader = a.mPageLoader;
        // A book with no reading record opens at chapter index 0. Its first page's first line is
        // the chapter title plus a newline.
        assertEquals(0, loader.getChapterPos());
        assertEquals("第一章 山村少年\n", loader.getmCurPage().lines.get(0));
        assertTrue(String.join("", loader.getmCurPage().lines).contains("清晨的雾气还没有散去"));

        // A tap 20px from the right edge turns forward. The wait expects chapter index 1 straight
        // away, so the first chapter must fill only one page at this screen size.
        tap(a.mPvPage, a.mPvPage.getWidth() - 20);
        LocalServerRule.waitFor(() -> loader.getChapterPos() == 1 && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertTrue(String.join("", loader.getmCurPage().lines).contains("青云山的山门建在半山腰上"));

        // Pausing is what writes the reading record. The record is keyed by the stored book's id
        // as a string and should hold chapter 1.
        reader.pause();
        assertEquals(1, BookRepository.getInstance().getBookRecord(book.getId() + "").getChapter());
    }

    @Test
    public void theSettingsDialogsLargerTextRelaysThePage() throws Exception {
        LocalServerRule.start();
        BookChapterActivity a = open(shelfBook()).get();
        PageLoader loader = a.mPageLoader;
        int lines = loader.getmCurPage().lines.size();
        // Captured before the dialog opens, so the check below means each of the four plus presses
        // added exactly one.
        int size = ReadSettingManager.getInstance().getTextSize();

        a.findViewById(R.id.ll_set).performClick();
        android.app.Dialog settings = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (int i = 0; i < 4; i++) settings.findViewById(R.id.read_setting_tv_font_plus).performClick();
        // The relayout after a size change runs on the main looper, so the looper is drained
        // before the lines are counted again.
        ShadowLooper.idleMainLooper();

        assertEquals(size + 4, ReadSettingManager.getInstance().getTextSize());
        assertTrue(loader.getmCurPage().lines.size() > lines); // fewer characters fit on a line
    }

    @Test
    public void asksTheAdServerForAChapterEndAdUnlessVip() throws Exception {
        LocalServer server = LocalServerRule.start();
        // adSlots collects each slot id the ad server is asked for; clearing it makes the size
        // checks below count only this test's requests.
        server.adSlots.clear();
        MyApplication.isVip = false;
        ReadSettingManager.getInstance().setSharedAdqie("1"); // /info.json's ctrl: not "0" chooses the landatec SDK
        BookChapterActivity a = open(shelfBook()).get();
        PageLoader loader = a.mPageLoader;

        // chapter 2 fits on one page, so its page ends the chapter with room below the text for the ad
        tap(a.mPvPage, a.mPvPage.getWidth() - 20);
        LocalServerRule.waitFor(() -> server.adSlots.contains("FIXED_AD_POS_ID_A"));
        // The ad view is expected as the first child of the reader's container once the request
        // has gone out.
        FixedAdView ad = (FixedAdView) a.container.getChildAt(0);
        // Ten 50ms sleeps, each followed by draining the main looper, give the background reply
        // time to arrive and be delivered. A retry would add a second entry to adSlots.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, server.adSlots.size()); // "no ad" is an answer, not a failure to retry
        assertEquals(View.GONE, ad.getVisibility());

        // isVip is a static flag. With it set, turning back to chapter 0 must not cause another
        // request, so the count stays at 1. The flag is cleared at the end so it does not carry
        // into other tests.
        MyApplication.isVip = true;
        // A tap 20px from the left edge turns back.
        tap(a.mPvPage, 20);
        LocalServerRule.waitFor(() -> loader.getChapterPos() == 0 && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, server.adSlots.size());
        MyApplication.isVip = false;
    }

    @Test
    public void aFiveMinuteScreenOffKeepsTheScreenOnFiveMinutes() throws Exception {
        LocalServerRule.start();
        // The setting is stored before open because the wake lock is taken while the reader
        // starts.
        ReadSettingManager.getInstance().setSharedReadTime(5); // 阅读设置 → 5分钟
        open(shelfBook());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // 299 seconds is just under the 300 seconds of five minutes, so the lock is still held.
        // Two more seconds make 301, past the limit, and the lock is released.
        ShadowLooper.idleMainLooper(299, TimeUnit.SECONDS);
        assertTrue(lock.isHeld());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(lock.isHeld());
    }

    @Test
    public void theMenuOpensTheBooksDetailAndTheShareDialog() throws Exception {
        LocalServerRule.start();
        BookChapterActivity a = open(shelfBook()).get();
        // iv_right_2 opens a popup window rather than a dialog, so its content comes from the
        // application shadow's latest popup.
        a.findViewById(R.id.iv_right_2).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // These are ids in the popup's layout; the assertions below show which text each one
        // carries in this menu.
        TextView detail = menu.findViewById(R.id.tv_juhe), share = menu.findViewById(R.id.tv_quwang);
        assertEquals("书籍详情", detail.getText().toString());
        detail.performClick();
        assertEquals(BookInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("分享", share.getText().toString());
        share.performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void downloadsASourceHanFontAndTheReaderTakesIt() throws Exception {
        LocalServerRule.start();
        BookChapterActivity a = open(shelfBook()).get();
        a.findViewById(R.id.ll_set).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.read_setting_tv_font_type).performClick();
        TextTypeDialog fonts = (TextTypeDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Pressing b2 starts a download from the local server. cb2 only becomes visible after
        // that, which the wait relies on.
        fonts.findViewById(R.id.b2).performClick(); // the first 思源 font: download
        View choose = fonts.findViewById(R.id.cb2);
        LocalServerRule.waitFor(() -> choose.getVisibility() == View.VISIBLE);
        // mTextPaint is private in PageLoader, so reflection reads the paint that actually draws
        // the text. It must still hold the default typeface before a choice is made.
        Field paint = PageLoader.class.getDeclaredField("mTextPaint");
        paint.setAccessible(true);
        assertEquals(Typeface.DEFAULT, ((Paint) paint.get(a.mPageLoader)).getTypeface());

        choose.performClick();
        ShadowLooper.idleMainLooper();
        // The choice stores type 1 and replaces the paint's typeface once the main looper has run.
        assertEquals(1, ReadSettingManager.getInstance().getTextType());
        assertNotEquals(Typeface.DEFAULT, ((Paint) paint.get(a.mPageLoader)).getTypeface());
    }

    @Test
    public void readsAloudWithTheSystemVoiceAndTheSpeedSliderRestartsItOnce() throws Exception {
        LocalServerRule.start();
        // Both preferences must be set before the reader opens; otherwise 听书 would be locked, or
        // its tip would appear first.
        com.jallavik.pocketbook.util.SharedPreferencesUtil.getInstance().putInt("isShareChapter", 1); // 听书 unlocked by a share
        com.jallavik.pocketbook.util.SharedPreferencesUtil.getInstance().putInt("isSettingTTS", 1); // its first-use tip seen
        ActivityController<BookChapterActivity> reader = open(shelfBook());
        BookChapterActivity a = reader.get();
        PageLoader loader = a.mPageLoader;
        android.speech.tts.TextToSpeech tts = systemVoice(a); // 听书 → 系统语音
        assertEquals(2, shadowOf(tts).getSpokenTextList().size()); // the first page's two paragraphs

        // the engine calls back on its own thread; the page is turned on the UI thread
        Thread engine = new Thread(() -> {
            // Utterance ids are paragraph indexes as strings. Finishing "1", the last of the
            // page's two paragraphs, makes the reader move on.
            shadowOf(tts).getUtteranceProgressListener().onStart("0");
            shadowOf(tts).getUtteranceProgressListener().onDone("1");
        });
        engine.start();
        // join guarantees that both callbacks have returned before the check. An unchanged
        // position therefore shows the turn was posted to the UI thread and not done on the
        // engine's thread.
        engine.join();
        assertEquals(0, loader.getChapterPos()); // not turned on the engine's thread
        ShadowLooper.idleMainLooper();
        assertTrue(loader.getChapterPos() > 0);

        tap(a.mPvPage, a.mPvPage.getWidth() / 2f); // the page's centre shows the speaking panel
        View slider = a.findViewById(R.id.sb_read_speek);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_speek).getVisibility());
        // Drops the voice-data check that systemVoice left behind, so any intent found after the
        // drag came from the slider.
        shadowOf(a).clearNextStartedActivities();
        dragAcross(slider);
        // getNextStartedActivity removes the intent it returns. A null on the second call
        // therefore shows one restart for a drag made of many move events.
        assertEquals(android.speech.tts.TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(a).getNextStartedActivity()); // once, when the slider is let go
        reader.pause().stop().destroy();
    }

    @Test
    public void aChapterTitleTheBookDoesNotHaveOpensItsFirstChapter() throws Exception {
        LocalServerRule.start();
        BookInfo book = shelfBook();
        // The title names a chapter this book does not have; the reader is expected to fall back
        // to its first chapter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookChapterActivity.class) // as a bookmark opens it
                .putExtra("name", book.getName()).putExtra("author", book.getAuthor()).putExtra("title", "第九章 山外有山");
        // The reader is built here instead of through open, which sends no title extra; the wait
        // below stands in for open's own wait.
        PageLoader loader = Robolectric.buildActivity(BookChapterActivity.class, intent).setup().visible().get().mPageLoader;
        LocalServerRule.waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals("第一章 山村少年\n", loader.getmCurPage().lines.get(0));
    }

    @Test
    public void aBookMissingFromTheShelfShowsTheTipAndLeaves() {
        // Nothing is saved under this name and author, and no server is started; the reader is
        // expected to stop at the tip before loading anything.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookChapterActivity.class)
                .putExtra("name", "无此书").putExtra("author", "无名");
        ActivityController<BookChapterActivity> reader =
                Robolectric.buildActivity(BookChapterActivity.class, intent).setup().visible().windowFocusChanged(true);
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("未找到该书籍请重新尝试", ((TextView) tip.findViewById(R.id.tv_msg)).getText().toString());
        // The first back closes the tip, and the second reaches the reader, which should then
        // finish.
        closeTheTipAndGoBack(tip, reader.get());
        assertTrue(reader.get().isFinishing());
        reader.pause().stop().destroy();
    }

    /** 青云山记 from the sample site, on the shelf with its chapter list (as BookInfoActivity adds it). */
    private static BookInfo shelfBook() {
        // Granting through the application shadow makes the reader's permission checks report
        // these permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        BookInfo book = new BookInfo();
        book.setName("青云山记");
        book.setAuthor("林远舟");
        book.setBookId("1001");
        book.setSite("novelsite");
        book.setCateUrl("http://www.novelsite.example/book/1001/list.html");
        book.setIsCollected(true);
        List<BookChapterBean> chapters = new ArrayList<>();
        String[] titles = {"第一章 山村少年", "第二章 青云山门", "第三章 入门考核"};
        // Chapter urls are numbered from 1 while the array index starts at 0, so titles[0] maps to
        // 1.html, titles[1] to 2.html and titles[2] to 3.html.
        for (int i = 0; i < titles.length; i++) {
            BookChapterBean c = new BookChapterBean();
            c.setBookId("1001");
            c.setSiteid("novelsite");
            c.setName(titles[i]);
            c.setUrl("http://www.novelsite.example/book/1001/" + (i + 1) + ".html");
            chapters.add(c);
        }
        // The chapter rows go straight into the DAO before the book is saved. The lookup then
        // returns the stored record, whose getId the reading-record check uses.
        BookRepository.getInstance().getmSession().getBookChapterBeanDao().insertOrReplaceInTx(chapters);
        BookRepository.getInstance().saveBookInfo(book, false);
        return BookRepository.getInstance().getBookInfo("青云山记", "林远舟");
    }

    /** Opens the reader on a shelf book as ZhuiGengAdapter / LookActivity start it; waits for its first page. */
    private static ActivityController<BookChapterActivity> open(BookInfo book) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookChapterActivity.class)
                .putExtra(BookChapterActivity.EXTRA_IS_COLLECTED, false)
                .putExtra("name", book.getName()).putExtra("author", book.getAuthor());
        ActivityController<BookChapterActivity> reader = Robolectric.buildActivity(BookChapterActivity.class, intent).setup().visible();
        // Callers rely on open returning only after the first page is laid out, so they can read
        // getmCurPage straight away.
        LocalServerRule.waitFor(() -> reader.get().mPageLoader.getPageStatus() == PageLoader.STATUS_FINISH);
        return reader;
    }


    /** 听书 → 系统语音 on an open reader: the voice data check passes and the engine is ready. */
    public static android.speech.tts.TextToSpeech systemVoice(android.app.Activity a) {
        a.findViewById(R.id.iv_play).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_system).performClick();
        // Answers the voice-data check the reader started with CHECK_VOICE_DATA_PASS, as the
        // system would. Draining the looper then lets the reader create the TextToSpeech instance
        // fetched next.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), android.speech.tts.TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        ShadowLooper.idleMainLooper();
        android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init listener is called by hand with SUCCESS so the reader treats the engine as
        // ready and starts speaking.
        shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        return tts;
    }

    /** A finger drawn along the slider from its left end to its right, then lifted. */
    public static void dragAcross(View slider) {
        long time = SystemClock.uptimeMillis();
        // Events run along the vertical centre. x moves in 20px steps from 20 up to just below the
        // width; for a 300px slider that is 14 moves from 20 to 280. The lift comes at width minus
        // 10, and timestamps grow with x so the events stay in order.
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 20; x < slider.getWidth(); x += 20) {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, slider.getWidth() - 10, y, 0));
    }

    /** Back closes the reader's tip, and back again goes to the reader. */
    public static void closeTheTipAndGoBack(android.app.Dialog tip, android.app.Activity reader) {
        tip.onBackPressed();
        // A full down/up pair is sent because the activity receives back as key events; only the
        // tip was closed with onBackPressed.
        reader.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        reader.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }


    /**
     * Down and up 50ms apart at the same point, without movement, make a tap. Idling the main
     * looper afterwards runs whatever the page view posted.
     */
    static void tap(PageView view, float x) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
