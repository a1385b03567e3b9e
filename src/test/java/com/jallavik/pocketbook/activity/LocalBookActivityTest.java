/*
 * Robolectric test of importing a local TXT from the drawer. It writes a GBK two-chapter file,
 * picks it in LFilePickerActivity and hands the picker's result back to MainActivity. It then
 * opens the file from the local books grid and waits for BookChapterActivity's PageLoader to
 * finish. The checks cover chapter splitting, titles and the first page's text. The @Config screen
 * of 360x640 dp at xhdpi, a 2.0 density, is 720x1280 px.
 */
package com.jallavik.pocketbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.demo.BookChapterActivity;
import com.jallavik.pocketbook.view.file.LFilePickerActivity;
import com.jallavik.pocketbook.view.pages.PageLoader;
import com.jallavik.pocketbook.view.pages.PageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** Drawer 导入本地书籍: a TXT picked in the file list becomes a local book, read chapter by chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalBookActivityTest {

    @Test
    public void pickedTxtIsListedAsLocalBookAndReadByChapters() throws Exception {
        LocalServerRule.start();
        // The file must appear in the picker's list for the selection loop below to click it.
        File txt = new File(Environment.getExternalStorageDirectory(), "山居笔记.txt");
        try (FileOutputStream out = new FileOutputStream(txt)) { // a GBK file, as most Chinese TXT books are
            // Lines end in CRLF, yet the first page line is expected with a bare "\n".
            out.write("第一章 初到山中\r\n溪水从石缝里流出来。\r\n第二章 雨夜\r\n夜里下了一场大雨。\r\n".getBytes("GBK"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ly_menu).performClick();
        shadowOf(main).clearNextStartedActivities(); // the start's permission request
        main.findViewById(R.id.ll_local).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(LFilePickerActivity.class, pick).setup().visible().get();
        ListView files = picker.findViewById(R.id.lfile_lv_files);
        // Rows are matched by File.equals, which compares paths.
        for (int i = 0; i < files.getCount(); i++) {
            if (((File) files.getItemAtPosition(i)).equals(txt)) files.performItemClick(files.getChildAt(i), i, i);
        }
        picker.findViewById(R.id.lfile_tv_select).performClick();
        // The picker's result is delivered to MainActivity by hand, as the two activities were
        // built separately.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        main.findViewById(R.id.rly_local_books).performClick(); // 书架 → 本地书籍
        Activity local = Robolectric.buildActivity(LocalBookActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        GridView grid = local.findViewById(R.id.recylerview);
        assertEquals(1, grid.getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        BookChapterActivity reader = Robolectric.buildActivity(BookChapterActivity.class, shadowOf(local).getNextStartedActivity())
                .setup().visible().get();
        PageLoader loader = ((PageView) reader.findViewById(R.id.read_pv_page)).getPageLoader(reader, (BookInfo) null);
        // Polls for up to 100 × 50 ms, idling the main looper; if it never finishes, the
        // assertions below fail.
        for (int i = 0; i < 100 && loader.getPageStatus() != PageLoader.STATUS_FINISH; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Two chapter headings in the text yield two chapters.
        assertEquals(2, loader.getmChapterList().size());
        assertEquals("第二章 雨夜", loader.getmChapterList().get(1).getTitle());
        assertEquals("第一章 初到山中\n", loader.getmCurPage().lines.get(0));
        assertTrue(String.join("", loader.getmCurPage().lines).contains("溪水从石缝里流出来。"));
    }
}
