/*
 * Drives the whole-web search end to end in Robolectric against the local server. One test goes
 * from SearchActivity's dialog into AllSearchActivity, then AllSearchDetailsActivity, and finally
 * onto the shelf. The other checks that the search button toggles between running and stopped.
 * Each activity is built from the intent its predecessor started, which SearchActivityTest's
 * started helper fetches, so the steps must run in this order. waitFor polls until the background
 * loads have finished before any assertion reads the views.
 */
package com.jallavik.pocketbook.demo;

import static com.jallavik.pocketbook.demo.SearchActivityTest.started;
import static com.jallavik.pocketbook.demo.SearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallavik.pocketbook.LocalServerRule;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.manager.BookRepository;
import com.jallavik.pocketbook.present.splash.SplashPresenter2;
import com.jallavik.pocketbook.view.JuHeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Whole-web search: no 聚合 result is titled with the keyword → 全网搜索 → Baidu/360 results → the result's sites → shelf. */
@RunWith(RobolectricTestRunner.class)
public class AllSearchActivityTest {

    @Test
    public void wholeWebSearchListsTheEnginesResultsAndTheirSites() {
        LocalServerRule.start();
        // The rules must be stored in BookRepository before searching; the wait below blocks until
        // this fetch has stored at least one.
        new SplashPresenter2(null).getRule();
        waitFor(() -> !BookRepository.getInstance().getRules().isEmpty());

        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", "林远舟");
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
        // The dialog is shown only once the aggregate search has finished, so the test waits for
        // it instead of reading the latest dialog at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof JuHeDialog);
        ((JuHeDialog) ShadowDialog.getLatestDialog()).tv_quanwang.performClick();

        AllSearchActivity a = Robolectric.buildActivity(AllSearchActivity.class, started(s, AllSearchActivity.class)).setup().get();
        ListView results = (ListView) a.findViewById(R.id.lv_data);
        // The engine results load asynchronously, and reading item 0 while the count is still zero
        // would fail.
        waitFor(() -> results.getCount() > 0);
        AllSearchBean hit = (AllSearchBean) results.getAdapter().getItem(0);
        assertEquals("青云山记", hit.getTitle());
        assertEquals("http://www.novelsite.example/book/1001/", hit.getUrl());

        results.performItemClick(results, 0, 0);
        AllSearchDetailsActivity d = Robolectric.buildActivity(AllSearchDetailsActivity.class, started(a, AllSearchDetailsActivity.class)).setup().get();
        BaseQuickAdapter sites = (BaseQuickAdapter) ((RecyclerView) d.findViewById(R.id.rv_data)).getAdapter();
        // Both conditions are needed because a row can appear before its size has been filled in;
        // the sample book is expected on three sites.
        waitFor(() -> sites.getData().size() > 0 && ((SearchBean) sites.getData().get(0)).getSize() > 0);
        assertEquals(3, ((SearchBean) sites.getData().get(0)).getSize());

        d.findViewById(R.id.iv_add_shujia).performClick();
        // The author is the placeholder text stored when a result has no author, so the lookup
        // must use that exact string.
        BookInfo saved = BookRepository.getInstance().getBookInfo("青云山记", "作者：未知");
        assertTrue(saved.isCollected() && saved.isZhuigeng());
    }

    @Test
    public void aTapOnSearchWhileItRunsStopsIt() {
        LocalServerRule.start();
        // Building the list by hand skips the engine query. The first tap on tv_search therefore
        // starts a new search, and the second tap stops that search.
        AllSearchBean shown = new AllSearchBean(); // a result list already shown, as SearchActivity hands it on
        shown.setTitle("青云山记");
        shown.setContent("林远舟著，青云山记在线阅读");
        shown.setSource("www.novelsite.example");
        shown.setSuburl("www.novelsite.example");
        shown.setUrl("http://www.novelsite.example/book/1001/");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AllSearchActivity.class)
                .putExtra("list", new java.util.ArrayList<>(java.util.Arrays.asList(shown))).putExtra("keyword", "林远舟").putExtra("num", 1);
        AllSearchActivity a = Robolectric.buildActivity(AllSearchActivity.class, i).setup().get();
        android.widget.TextView search = (android.widget.TextView) a.findViewById(R.id.tv_search);
        search.performClick(); // 重新搜索
        assertEquals("全网搜索中，请稍候...", search.getText().toString());
        search.performClick();
        assertEquals("重新搜索", search.getText().toString());
    }
}
