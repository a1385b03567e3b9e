/*
 * Drives the search tab end to end under Robolectric against the local server that LocalServerRule
 * starts. Each test first has SplashPresenter2 fetch the site rules and waits until BookRepository
 * holds them, then builds MainActivity and opens the search fragment through its tab. Screens are
 * chained by reading back the intent the previous activity recorded and building the next activity
 * from it. Asynchronous work is awaited with waitFor, which polls a condition while also running
 * the main looper.
 */
package com.jallavik.pocketbook.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.activity.AgentwebActivity;
import com.jallavik.pocketbook.activity.MainActivity;
import com.jallavik.pocketbook.activity.MyBookListActivity;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.fragment.SearchFragment;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.manager.CacheManager;
import com.jallavik.pocketbook.present.splash.SplashPresenter2;
import com.jallavik.pocketbook.view.JuHeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * 搜索 tab: the server's hot words, Baidu's suggestions; in 聚合 mode a keyword → results from the site by its rule
 * (fetched as the app fetches it) → the web book's detail with its chapters → the shelf. Then refused and empty searches.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchesTheSiteOpensTheDetailAndAddsItToTheShelf() {
        LocalServerRule.start();
        new SplashPresenter2(null).getRule();
        // The rules must be in the repository before a 聚合 search, because the result list is
        // fetched by a site's rule.
        waitFor(() -> !BookRepository.getInstance().getRules().isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ll_search).performClick();
        // The tab click posts its work to the main looper, and idling runs it so the search
        // fragment exists with a view before its static reference is read.
        ShadowLooper.idleMainLooper();
        SearchFragment f = SearchFragment.searchFragment;
        ViewGroup hot = (ViewGroup) f.getView().findViewById(R.id.fl_hot);
        // Hot words arrive asynchronously as child views of fl_hot, and any of the three titles is
        // accepted as the first.
        waitFor(() -> hot.getChildCount() > 0);
        assertTrue(Arrays.asList("青云山记", "长安夜雨", "星海归途").contains(((TextView) hot.getChildAt(0)).getText().toString()));
        // tv_search_method opens a popup, and idling shows it so that its tv_juhe entry can switch
        // the search to 聚合 mode.
        f.getView().findViewById(R.id.tv_search_method).performClick();
        ShadowLooper.idleMainLooper();
        app().getLatestPopupWindow().getContentView().findViewById(R.id.tv_juhe).performClick();
        ((EditText) f.getView().findViewById(R.id.et_keyword)).setText("青云");
        // Typing into et_keyword replaces the latest popup with one whose content is a ListView,
        // so checking the content view's type tells it apart from the mode popup.
        waitFor(() -> app().getLatestPopupWindow().getContentView() instanceof ListView); // the Baidu suggestions
        assertEquals("青云山记", ((ListView) app().getLatestPopupWindow().getContentView()).getAdapter().getItem(0));
        // In 聚合 mode tv_search_1 makes MainActivity start SearchActivity, and started reads that
        // intent back.
        f.getView().findViewById(R.id.tv_search_1).performClick();

        Intent search = started(main, SearchActivity.class);
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ListView results = (ListView) s.findViewById(R.id.lv_data);
        // The wait needs rows in the list and the progress bar pb no longer visible, so the result
        // list has finished loading before it is read.
        waitFor(() -> results.getCount() > 0 && s.pb.getVisibility() != View.VISIBLE);
        BookInfo hit = (BookInfo) results.getAdapter().getItem(0);
        assertEquals("青云山记", hit.getName());
        assertEquals("林远舟", hit.getAuthor());

        // Clicking the first row starts BookInfoActivity for that result.
        results.performItemClick(results, 0, 0);
        Intent detail = started(s, BookInfoActivity.class);
        BookInfoActivity d = Robolectric.buildActivity(BookInfoActivity.class, detail).setup().get();
        TextView chapters = (TextView) d.findViewById(R.id.tv_newChapter);
        // tv_newChapter is filled once the chapters are fetched; when it mentions 第三章, list is
        // expected to hold all three chapters.
        waitFor(() -> chapters.getText().toString().contains("第三章"));
        assertEquals(3, d.list.size());
        // The 内容简介: label is stripped so only the introduction text is compared.
        assertEquals("少年林舟自山村走出，拜入青云山门，一步步踏上修行之路。", d.tv_introl.getText().toString().replace("内容简介:", ""));

        // ll_add_book marks the book collected at once, but its chapters are saved later under
        // book id 1001 and site novelsite, hence the wait that follows.
        d.findViewById(R.id.ll_add_book).performClick();
        assertTrue(BookRepository.getInstance().getBookInfo("青云山记", "林远舟").isCollected());
        waitFor(() -> BookRepository.getInstance().getBookChaptersInRxs("1001", "novelsite").size() == 3);
        // The keyword typed earlier, not the book title, heads the search history.
        assertEquals("青云", CacheManager.getInstance().getSearchHistory().get(0));
        Intent shelf = new Intent(d, MyBookListActivity.class).putExtra("id", 1L); // the default shelf, as MyBookShelfActivity opens it
        Activity list = Robolectric.buildActivity(MyBookListActivity.class, shelf).setup().get();
        GridView books = (GridView) list.findViewById(R.id.recylerview);
        // The grid holds exactly the one book added in this test.
        assertEquals(1, books.getCount());
        assertEquals("青云山记", ((BookInfo) books.getItemAtPosition(0)).getName());
    }

    @Test
    public void refusesEmptyAndBannedKeywordsAndShowsTheEmptyState() {
        LocalServerRule.start();
        new SplashPresenter2(null).getRule();
        waitFor(() -> !BookRepository.getInstance().getRules().isEmpty());
        // With the list emptied, the banned word can only come from the list the app fetches, and
        // the wait below confirms it has arrived.
        MyApplication.setBankeyList(new ArrayList<String>()); // as a fresh process has it, before the server's list
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ll_search).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> MyApplication.getcontains("违禁"));
        SearchFragment f = SearchFragment.searchFragment;
        EditText keyword = (EditText) f.getView().findViewById(R.id.et_keyword);

        // With an empty keyword the click only shows a toast.
        f.getView().findViewById(R.id.tv_search_1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A keyword containing 违禁 is refused, so the toast changes and neither search screen is
        // started.
        keyword.setText("违禁小说");
        f.getView().findViewById(R.id.tv_search_1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("禁止搜索该关键词，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(started(main, SearchActivity.class));
        assertNull(started(main, AgentwebActivity.class));
        // A refused search records no history, so the history is still null rather than an empty
        // list.
        assertNull(CacheManager.getInstance().getSearchHistory());

        // The search switches to 聚合 mode again, then uses a keyword that matches no book.
        f.getView().findViewById(R.id.tv_search_method).performClick();
        ShadowLooper.idleMainLooper();
        app().getLatestPopupWindow().getContentView().findViewById(R.id.tv_juhe).performClick();
        keyword.setText("无此书");
        f.getView().findViewById(R.id.tv_search_1).performClick();
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, started(main, SearchActivity.class)).setup().get();
        // A search with no hits ends by showing a JuHeDialog, with the list left empty and
        // tv_search reset to 开始搜索.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof JuHeDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((ListView) s.findViewById(R.id.lv_data)).getCount());
        assertEquals("开始搜索", ((TextView) s.findViewById(R.id.tv_search)).getText().toString());
    }

    /**
     * The shadow of the application gives access to the latest popup window the fragment showed.
     */
    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The next screen of the given class that the activity started, or null. */
    static Intent started(Activity a, Class<?> screen) {
        // Drains the activity's queue of started intents: intents of other classes are consumed
        // and dropped, so a second call for the same screen returns null.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        return null;
    }

    /**
     * Polls up to 100 times. Each round sleeps 50 ms of real time for background threads, then
     * advances the main looper by 50 ms so posted work runs, which gives about 5 s in all.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // A condition still false after the last round fails the calling test here.
        assertTrue(done.getAsBoolean());
    }
}
