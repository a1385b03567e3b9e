/*
 * Lists the books of one category on one website, page by page. onInitView reads the rules and
 * sort beans from the intent, sets the start page and calls loadPage. loadPage fetches on a
 * background thread and hands the result to showPage on the UI thread. The isLoading and isEnd
 * flags, shared by loadPage, showPage and the error callbacks, keep scroll events from starting
 * overlapping requests or paging past the end. Tapping a book opens SearchActivity with its name
 * as the keyword.
 */
package com.jallavik.pocketbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.MyApplication;
import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.adapter.FenleiSearchAdapter;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.bean.FenleiBean;
import com.jallavik.pocketbook.bean.page.BookInfo;
import com.jallavik.pocketbook.demo.SearchActivity;
import com.jallavik.pocketbook.interfaces.HtmlInterFaceList;
import com.jallavik.pocketbook.util.HttpClientUtil;
import com.jallavik.pocketbook.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网站某一分类下的书籍：按页抓取分类页并用该网站的分类规则解析，点书名进行聚合搜索
 */
public class FenleiSearchActivity extends BaseGodMvpActivity {

    /**
     * Looked up by hand in onInitView, so they are null until it runs.
     */
    ImageView iv_back;
    TextView tv_title;
    RecyclerView mRecyclerView;
    TextView tv_state;

    /**
     * Parsing rules passed to HttpClientUtil.fenleiSearch for every page.
     */
    private FenleiBean.RulesBean rulesBean;
    /**
     * Supplies the title, the start page and the URL template that loadPage fills with the page
     * number.
     */
    private FenleiBean.SortArrayBean sortBean;
    private FenleiSearchAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * The next page to fetch; showPage increments it only after a non-empty result, so a failed
     * page is retried with the same number.
     */
    private int page;
    /**
     * True from the start of a request until showPage or error(String) runs on the UI thread.
     */
    private boolean isLoading = false;
    /**
     * Set once an empty page arrives; after that loadPage does nothing for the life of the
     * activity.
     */
    private boolean isEnd = false;

    public static void jumpTo(Context context, FenleiBean.RulesBean rules, FenleiBean.SortArrayBean sort) {
        Intent intent = new Intent(context, FenleiSearchActivity.class);
        intent.putExtra("rules", rules);
        intent.putExtra("sort", sort);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenlei_search;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tv_state = (TextView) findViewById(R.id.tv_state);

        // Both extras must be present, as jumpTo sets them; a missing sort bean makes the next
        // lines throw.
        rulesBean = (FenleiBean.RulesBean) getIntent().getSerializableExtra("rules");
        sortBean = (FenleiBean.SortArrayBean) getIntent().getSerializableExtra("sort");
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(sortBean.getFenleiname());
        // A blank, null or non-numeric start page falls back to 1, since Integer.parseInt throws
        // NumberFormatException for all of these; "0" is kept as page 0.
        try {
            page = Integer.parseInt(sortBean.getPagestart());
        } catch (NumberFormatException e) {
            page = 1;
        }

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter's own list is the only store of loaded books; showPage appends to it
        // directly.
        mAdapter = new FenleiSearchAdapter(new ArrayList<BookInfo>());
        mRecyclerView.setAdapter(mAdapter);
        loadPage();
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If MyApplication.getcontains returns true for the book name, only a toast is shown and
        // no search starts.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookInfo bookInfo = mAdapter.getData().get(position);
            if (MyApplication.getcontains(bookInfo.getName())) {
                ToastUtils.showToast("根据相关法律法规或版权问题，禁止访问此关键词所关联的网址");
                return;
            }
            Intent intent = new Intent(FenleiSearchActivity.this, SearchActivity.class);
            intent.putExtra("keyword", bookInfo.getName());
            startActivity(intent);
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls once the last item is visible; repeated events
                // during one request are absorbed by the guard in loadPage.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= mAdapter.getData().size() - 1) {
                    loadPage();
                }
            }
        });
    }

    /**
     * 抓取当前页，%fenlei 为页码
     */
    private void loadPage() {
        // Drops the call while a request is in flight or after the last page, so scrolling cannot
        // start parallel or useless fetches.
        if (isLoading || isEnd) {
            return;
        }
        isLoading = true;
        tv_state.setVisibility(View.VISIBLE);
        tv_state.setText("正在加载第" + page + "页...");
        // For example, with page 2 a template ending in "list_%fenlei" becomes "list_2".
        final String url = sortBean.getHttpurl().replace("%fenlei", String.valueOf(page));
        // The request runs off the main thread; every callback below touches views only through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpClientUtil.fenleiSearch(rulesBean, url, new HtmlInterFaceList<BookInfo>() {
                    @Override
                    public void sucesuess(final List<BookInfo> data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showPage(data);
                            }
                        });
                    }

                    @Override
                    public void dissmiss() {
                    }

                    // Delegates to error(String), which does the thread hop and clears isLoading.
                    @Override
                    public void error() {
                        error("加载失败");
                    }

                    @Override
                    public void error(final String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only isLoading is reset, so the next downward scroll refetches
                                // the same page; isEnd stays false.
                                isLoading = false;
                                tv_state.setText(message);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the UI thread. An empty or null page ends paging, and the message depends on whether
     * anything was loaded before.
     */
    private void showPage(List<BookInfo> data) {
        isLoading = false;
        if (data == null || data.isEmpty()) {
            isEnd = true;
            tv_state.setText(mAdapter.getData().isEmpty() ? "该分类暂无书籍" : "没有更多了");
            return;
        }
        tv_state.setVisibility(View.GONE);
        mAdapter.getData().addAll(data);
        mAdapter.notifyDataSetChanged();
        // Starting from page 1, a first non-empty result leaves page at 2 for the next loadPage.
        page++;
    }
}
