/*
 * Runs 换源 on a shelf book whose only stored source is another site. Site rules are loaded through
 * SplashPresenter2, and the book is saved with one source string. The activity's search then runs
 * against the local server. The test checks that the novelsite row carries the chapter count and
 * the last chapter, that its source is appended to the stored book, and that picking the row
 * returns it as the activity result.
 */
package com.jallavik.pocketbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.SourceInfo;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.present.splash.SplashPresenter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 换源 from the reader: the book is searched on each checked rule's site, the new source listed and picked. */
@RunWith(RobolectricTestRunner.class)
public class SourceActivityTest {

    @Test
    public void searchFindsTheBookOnTheRuleSiteAndItIsPicked() throws Exception {
        LocalServerRule.start();
        // The presenter is given no view. The condition below waits only for the repository to
        // hold the novelsite rule.
        new SplashPresenter2(null).getRule();
        LocalServerRule.waitFor(() -> BookRepository.getInstance().getRuleInfo("novelsite") != null);
        BookInfo book = new BookInfo();
        book.setName("青云山记");
        book.setAuthor("林远舟");
        book.setBookId("9");
        book.setSite("othersite");
        // The source string has the form site-JallaVik-url, and the assertion further down looks
        // for the same form for novelsite.
        book.setSource("othersite-JallaVik-http://www.othersite.example/book/9/");
        BookRepository.getInstance().saveBookInfo(book, false);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), SourceActivity.class)
                .putExtra("book", BookRepository.getInstance().getBookInfo("青云山记", "林远舟"));
        SourceActivity s = Robolectric.buildActivity(SourceActivity.class, open).setup().get();
        // The first wait is for the progress bar the activity shows at start to be hidden, and
        // only then is the search started.
        LocalServerRule.waitFor(() -> s.pb.getVisibility() == View.GONE);
        s.findViewById(R.id.tv_search).performClick();
        ListView list = (ListView) s.findViewById(R.id.lv_data);
        // Two rows together with a hidden progress bar mark the end of the search across the
        // checked rules.
        LocalServerRule.waitFor(() -> list.getCount() == 2 && s.pb.getVisibility() == View.GONE);

        // Row order is not fixed, so the novelsite row is found by name. If row 0 is not
        // novelsite, row 1 is taken to be it.
        int pos = ((SourceInfo) list.getItemAtPosition(0)).name.equals("novelsite") ? 0 : 1;
        SourceInfo found = (SourceInfo) list.getItemAtPosition(pos);
        assertEquals(3, found.size);
        assertEquals("第三章 入门考核", found.chapter);
        assertTrue(BookRepository.getInstance().getBookInfo("青云山记", "林远舟").getSource()
                .contains("novelsite-JallaVik-http://www.novelsite.example/book/1001/list.html"));

        list.performItemClick(list, pos, 0);
        // Picking a row ends the activity with result code 100 and returns the chosen SourceInfo
        // as the source parcelable extra.
        assertEquals(100, shadowOf(s).getResultCode());
        assertEquals("novelsite", ((SourceInfo) shadowOf(s).getResultIntent().getParcelableExtra("source")).name);
    }
}
